/*
 * Video quality levels with int codes 0, 1, 2 and 4.
 */
package com.galsania.avlib.bean;

public enum VideoQuality {
    SD(0),
    HD(1),
    SHD(2),
    UNKNOWN(4);

    private int type;

    VideoQuality(int type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first match. Any unlisted code, e.g. 3,
     * falls through to UNKNOWN.
     */
    public static VideoQuality setType(int type) {
        VideoQuality[] qualities = values();
        int count = qualities.length;

        for(int index = 0; index < count; ++index) {
            VideoQuality v = qualities[index];
            if (v.getType() == type) {
                return v;
            }
        }

        return UNKNOWN;
    }

    public int getType() {
        return this.type;
    }

}
