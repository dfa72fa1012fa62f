package evmeno;

import android.util.SparseArray;

/**
 * Base of the device infos that PacketBuilder builds from a provisioning reply: the TLV fields of
 * the reply keyed by field type, read by each subclass.
 */
public class DeviceInfoBase {

    public DeviceInfoBase(SparseArray<byte[]> infoMap) {
    }
}
