/*
 * Holds the ACTION value that answering-status JSON replies must match before an event is posted.
 */
package com.galsania.avlib.event;

public class ActionNames {
    public static final String ANSWERING_STATUS_ACTION = "REPLY_TO_ANSWERING_STATUS";
}
