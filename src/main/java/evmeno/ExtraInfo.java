/*
 * Adds the raw payload bytes stored under tag 0x87 of the info map to what DeviceInfoBase reads;
 * the payload stays null when that tag is absent.
 */
package evmeno;

import android.util.SparseArray;

public class ExtraInfo extends DeviceInfoBase {
    private byte[] payload;

    public ExtraInfo(SparseArray<byte[]> infoMap) {
        super(infoMap);
        byte[] payloadBytes = infoMap.get(0x87);
        if (payloadBytes != null) {
            setPayload(payloadBytes);
        }
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
