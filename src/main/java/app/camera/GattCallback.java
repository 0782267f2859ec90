/*
 * Handles GATT events for one remote Bluetooth device on behalf of a CameraController, whose
 * fields it reads and changes. A connection starts service discovery. Discovery turns on
 * notifications for the characteristics outside three ignored UUIDs, writes their client
 * configuration descriptors one by one through pendingDescriptors, then marks the device connected
 * and saves its address. Each notification becomes a text key that goes first to custom buttons,
 * then to a learning sequence for three button pairs, and is then dispatched as one of events 16
 * to 21 for the active pair. A disconnect updates the device's row, reports how the link ended and
 * closes the connection.
 */
package app.camera;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import events.AppEvents;
import lv.brivirio.mcpro24fps.red.R;
import app.store.AppStorage;

public final class GattCallback extends BluetoothGattCallback {
    public final CameraController panel;
    public final BluetoothDevice device;
    /** The client configuration descriptor, through which a remote is asked to notify a characteristic. */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The descriptors still to write; one write runs at a time, onDescriptorWrite starts the next. */
    public final ArrayDeque<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();

    public GattCallback(CameraController cameraController, BluetoothDevice bluetoothDevice) {
        this.panel = cameraController;
        this.device = bluetoothDevice;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        CameraController cameraController = this.panel;
        byte[] value = characteristic.getValue();
        // Missing or empty payloads are dropped before any key is built.
        if (value == null || value.length <= 0) {
            return;
        }
        String text = new String(value, StandardCharsets.UTF_8);
        // The key joins the characteristic UUID and the payload read as UTF-8. For example,
        // payload "1" gives "<uuid>:1", so the same bytes on two characteristics form different
        // keys.
        String key = characteristic.getUuid().toString() + ":" + text;
        int bindingIndex = -1;
        // bindingIndex stays -1 when the key has no usable binding, because any exception from the
        // lookup or its unboxing (no binding) is swallowed.
        try {
            bindingIndex = cameraController.buttonCodes.get(key);
        } catch (Exception ignored) {
        }
        // A key a custom button is learning, or one bound to a custom button, runs that button.
        if (cameraController.onCustomKey(key)) {
            return;
        }

        int noBinding = -1;

        // While learning, each pair of remote buttons takes two distinct keys that are not bound yet
        if (cameraController.btLearnPair3Second) {
            if (!key.equals(cameraController.btPair3FirstKey) && bindingIndex <= noBinding) {
                cameraController.btPair3SecondKey = key;
                cameraController.btLearnPair3Second = false;
            }
        } else if (cameraController.btLearnPair3First) {
            if (bindingIndex <= noBinding) {
                cameraController.btPair3FirstKey = key;
                cameraController.btLearnPair3First = false;
                cameraController.btLearnPair3Second = true;
            }
        } else if (cameraController.btLearnPair2Second) {
            if (!key.equals(cameraController.btPair2FirstKey) && bindingIndex <= noBinding) {
                cameraController.btPair2SecondKey = key;
                cameraController.btLearnPair2Second = false;
            }
        } else if (cameraController.btLearnPair2First) {
            if (bindingIndex <= noBinding) {
                cameraController.btPair2FirstKey = key;
                cameraController.btLearnPair2First = false;
                cameraController.btLearnPair2Second = true;
            }
        } else if (cameraController.btLearnPair1Second) {
            if (!key.equals(cameraController.btPair1FirstKey) && bindingIndex <= noBinding) {
                cameraController.btPair1SecondKey = key;
                cameraController.btLearnPair1Second = false;
            } else {
                // Only pair 1 flags a rejected second key; the other pairs keep waiting for
                // another key.
                cameraController.btKeyRejected = true;
            }
        } else if (cameraController.btLearnPair1First && bindingIndex <= noBinding) {
            cameraController.btPair1FirstKey = key;
            cameraController.btLearnPair1First = false;
            cameraController.btLearnPair1Second = true;
        }

        // Learning above has already stored this key, so an active pair can match it in the same
        // call. Only the first active pair in the order 1, 2, 3 is checked, keys compare without
        // case, and an unset key matches nothing.
        if (cameraController.btPair1Active) {
            if (key.equalsIgnoreCase(cameraController.btPair1FirstKey)) {
                AppEvents.trigger(cameraController, 16, cameraController.activity);
            } else if (key.equalsIgnoreCase(cameraController.btPair1SecondKey)) {
                AppEvents.trigger(cameraController, 17, cameraController.activity);
            }
        } else if (cameraController.btPair2Active) {
            if (key.equalsIgnoreCase(cameraController.btPair2FirstKey)) {
                AppEvents.trigger(cameraController, 18, cameraController.activity);
            } else if (key.equalsIgnoreCase(cameraController.btPair2SecondKey)) {
                AppEvents.trigger(cameraController, 19, cameraController.activity);
            }
        } else if (cameraController.btPair3Active) {
            if (key.equalsIgnoreCase(cameraController.btPair3FirstKey)) {
                AppEvents.trigger(cameraController, 20, cameraController.activity);
            } else if (key.equalsIgnoreCase(cameraController.btPair3SecondKey)) {
                AppEvents.trigger(cameraController, 21, cameraController.activity);
            }
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        CameraController cameraController = this.panel;

        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The row tag comes from the address with spaces removed, colons turned to underscores
            // and letters lower-cased, so "Ab:Cd" gives "bt_device_ab_cd"; each lookup below uses
            // the same rule.
            cameraController.setDeviceViewState(cameraController.btDeviceList.findViewWithTag("bt_device_" + gatt.getDevice().getAddress().replace(" ", "").replace(":", "_").toLowerCase()), false);
            // A gatt enters connectedGatts only after onServicesDiscovered found services. Its
            // absence here means setup never finished, and the link is reported as an error.
            if (cameraController.connectedGatts.contains(gatt)) {
                cameraController.showMessage(cameraController.context.getString(R.string.d_i240905_152558sconnectedtdb), Toast.LENGTH_SHORT);
            } else {
                cameraController.showMessage(cameraController.context.getString(R.string.d_o240905_152558nnection_errortcb), Toast.LENGTH_SHORT);
                cameraController.handleBtConnectionError();
            }
            cameraController.connectedGatts.remove(gatt);

            CameraController.updateBtStatus(cameraController);
            // The gatt is closed only after it has left connectedGatts and the status has been
            // updated.
            gatt.close();

        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Once discovery starts, the rest happens in onServicesDiscovered, which runs
            // refreshBtDevices itself.
            boolean discovered = gatt.discoverServices();
            if (discovered) {
                return;
            }
            cameraController.setDeviceViewState(cameraController.btDeviceList.findViewWithTag("bt_device_" + gatt.getDevice().getAddress().replace(" ", "").replace(":", "_").toLowerCase()), false);
            // Only a failed discovery request disconnects here; the later disconnect callback
            // closes the gatt.
            gatt.disconnect();
        } else {
            // Other states change nothing and skip the refresh.
            return;
        }
        CameraController.refreshBtDevices(cameraController);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // The status argument is not checked. Only a missing or empty service list makes the
        // device count as failed.
        List<BluetoothGattService> services = gatt.getServices();
        CameraController cameraController = this.panel;
        if (services == null || services.size() == 0) {
            cameraController.setDeviceViewState(cameraController.btDeviceList.findViewWithTag("bt_device_" + gatt.getDevice().getAddress().replace(" ", "").replace(":", "_").toLowerCase()), false);
            gatt.disconnect();
            CameraController.refreshBtDevices(cameraController);
            return;
        }

        for (BluetoothGattService service : services) {
            String uuidService = service.getUuid().toString();

            // A service with one of the three ignored UUIDs is skipped whole. The same UUIDs are
            // skipped again among characteristics.
            if (CameraController.ignoredUuidFirst.equals(uuidService) || CameraController.ignoredUuidSecond.equals(uuidService) || CameraController.ignoredUuidThird.equals(uuidService)) {
                continue;
            }

            List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String uuidCharacteristic = characteristic.getUuid().toString();

                if (CameraController.ignoredUuidFirst.equals(uuidCharacteristic) || CameraController.ignoredUuidSecond.equals(uuidCharacteristic) || CameraController.ignoredUuidThird.equals(uuidCharacteristic)) {
                    continue;
                }

                gatt.setCharacteristicNotification(characteristic, true);
                // The remote itself sends only once the characteristic's client configuration asks it to.
                BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
                if (config != null) {
                    pendingDescriptors.add(config);
                }
            }
        }
        // Only the first descriptor write starts here. The loop above only queues descriptors, and
        // onDescriptorWrite starts each later write.
        writeNextDescriptor(gatt);

        // Adding the gatt here makes a later disconnect count as a normal one.
        cameraController.connectedGatts.add(gatt);
        cameraController.showMessage(cameraController.context.getString(R.string.d_o240905_152558nnectedtcb), Toast.LENGTH_SHORT);
        cameraController.activity.runOnUiThread(new ViewUpdateTask2(cameraController, 12));

        CameraController.updateBtStatus(cameraController);
        // The saved address comes from the device given to the constructor and is stored under
        // "bt_device".
        CameraController.lastBtDeviceAddress = device.getAddress();

        AppStorage storage = cameraController.storage;
        storage.putString("bt_device", CameraController.lastBtDeviceAddress);

        CameraController.refreshBtDevices(cameraController);
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The write status is ignored, so a failed write still moves the chain on to the next
        // descriptor.
        writeNextDescriptor(gatt);
    }

    /** Asks the remote to notify (or, for an indicating characteristic, indicate) the next characteristic. */
    public void writeNextDescriptor(BluetoothGatt gatt) {
        // poll removes the head, so each queued descriptor is written once, and an empty queue
        // ends the chain.
        BluetoothGattDescriptor config = pendingDescriptors.poll();
        if (config != null) {
            config.setValue((config.getCharacteristic().getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            gatt.writeDescriptor(config);
        }
    }
}
