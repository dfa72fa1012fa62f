package com.bravavik.common.bean;

/**
 * The kind of link the phone is on.
 */
public enum ConnectionType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE
}
