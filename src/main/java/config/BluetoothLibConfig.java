/*
 * Build-time constants for the Bluetooth library: debug flag, package name and build type.
 */
package config;

public final class BluetoothLibConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.bluetoothlib";
    public static final String BUILD_TYPE = "release";
}
