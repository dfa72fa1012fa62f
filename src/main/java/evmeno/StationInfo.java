/*
 * Reads a station's MAC from tag 0x83 and its IPv4 address from tag 0x82 of the info map; a field
 * stays null when its tag is missing.
 */
package evmeno;

import android.util.SparseArray;

import com.example.bluetoothlib.winnermicro.utils.ByteUtils;

@SuppressWarnings("unused")
public class StationInfo extends DeviceInfoBase {
    private String ip;
    private String mac;

    public StationInfo(SparseArray<byte[]> infoMap) {
        super(infoMap);
        byte[] macBytes = infoMap.get(0x83);
        if (macBytes != null) {
            setMac(ByteUtils.toHexString(macBytes, ':'));
        }
        byte[] ipBytes = infoMap.get(0x82);
        if (ipBytes != null) {
            setIp(String.format("%d.%d.%d.%d", ipBytes[0] & 0xFF, ipBytes[1] & 0xFF, ipBytes[2] & 0xFF, ipBytes[3] & 0xFF));
        }
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
