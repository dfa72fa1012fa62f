package com.galsania.avlib.basemedia;

/**
 * Format of the parameter documents passed to the native media library.
 */
enum StreamFormat {
    XML_STREAM(1);

    private final int type;

    StreamFormat(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }
}
