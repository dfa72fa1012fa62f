/*
 * Stream transport kinds, each with an int code: P2P is 4 and RTMP is 2.
 */
package com.galsania.avlib.bean;

public enum  StreamProtocol{
    P2P(4),
    RTMP(2);

    private int type;
    StreamProtocol(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
