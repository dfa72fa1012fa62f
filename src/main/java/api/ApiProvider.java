/*
 * Supplies the device, P2P and message client APIs from one object.
 */
package api;

public interface ApiProvider {
    DeviceApi getDeviceApi();

    P2pApi getP2pApi();

    MessageClient getMessageClient();
}
