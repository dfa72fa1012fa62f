/*
 * Five network kinds coded 1 to 5. The code is a public field, and getNetType returns the same
 * value.
 */
package com.galsania.avlib.bean;

public enum NetworkType2{

    NETWORK_WIFI(1),
    NETWORK_5G(2),
    NETWORK_4G(3),
    NETWORK_NET(4),
    NETWORK_OTHER(5);

    public int type;

    NetworkType2(int type){
        this.type = type;
    }

    public int getNetType(){
        return type;
    }
}
