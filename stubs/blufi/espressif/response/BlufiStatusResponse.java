// Stand-in for EspBlufi's BlufiStatusResponse (blufi.espressif, not served): the device's op mode
// and station state.
package blufi.espressif.response;

public class BlufiStatusResponse {
    private final int opMode;
    private final boolean staConnected;
    private final byte[] staSSID;

    public BlufiStatusResponse(int opMode, boolean staConnected, byte[] staSSID) {
        this.opMode = opMode;
        this.staConnected = staConnected;
        this.staSSID = staSSID;
    }

    public boolean isStaConnectWifi() {
        return staConnected;
    }

    public String generateValidInfo() {
        return "OpMode: " + opMode + ", Station connected: " + staConnected
                + (staSSID == null ? "" : ", SSID: " + new String(staSSID));
    }
}
