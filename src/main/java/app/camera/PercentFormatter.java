/*
 * An immutable pair of strings; the constructor stores both exactly as given, without checking
 * either.
 */
package app.camera;

/**
 * One Bluetooth LE device found by the scan (BleScanCallback): its name, which may be null, and
 * its address.
 */
public final class PercentFormatter {
    public final String name;
    public final String address;

    public PercentFormatter(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
