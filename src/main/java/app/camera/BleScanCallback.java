/*
 * Collects devices found by a Bluetooth LE scan into the owning CameraController, adding each
 * address only once and refreshing the owner's device list after each new entry. Batch results and
 * scan failures are ignored.
 */
package app.camera;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public final class BleScanCallback extends ScanCallback {
   public final CameraController owner;

   public BleScanCallback(CameraController owner) {
      this.owner = owner;
   }

   public void onScanResult(int callbackType, ScanResult result) {
      BluetoothDevice device = result.getDevice();
      String address = device.getAddress();
      PercentFormatter entry = new PercentFormatter(device.getName(), address);
      CameraController controller = this.owner;
      // knownAddresses works as a duplicate filter, so a device the scan reports many times is
      // listed only on its first sighting.
      if(!controller.knownAddresses.contains(address)) {
         controller.discoveredDevices.add(entry);
         controller.knownAddresses.add(address);
         controller.refreshDeviceList();
      }

   }

   public void onBatchScanResults(List results) {}

   public void onScanFailed(int errorCode) {}
}
