// Stand-in for EspBlufi's BlufiConfigureParams (blufi.espressif, not served).
package blufi.espressif.params;

public class BlufiConfigureParams {
    private int opMode;
    private byte[] staSSIDBytes;
    private String staPassword;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public byte[] getStaSSIDBytes() {
        return staSSIDBytes;
    }

    public void setStaSSIDBytes(byte[] ssid) {
        staSSIDBytes = ssid;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String password) {
        staPassword = password;
    }
}
