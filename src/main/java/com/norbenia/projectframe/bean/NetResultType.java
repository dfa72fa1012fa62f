package com.norbenia.projectframe.bean;

/**
 * Whether a request reached the server and got an answer.
 */
public enum NetResultType {
    NET_CONNECT_SUCCESS,
    NET_CONNECT_FAIL
}
