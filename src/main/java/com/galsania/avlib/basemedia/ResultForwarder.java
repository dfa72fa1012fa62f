/*
 * Connection-status callback that asks the owning P2pMediaClient to start its retry links on
 * success and ignores failures.
 */
package com.galsania.avlib.basemedia;

import app.view.ResponseCallback;

class ResultForwarder implements ResponseCallback<Integer> {

    final P2pMediaClient owner;

    ResultForwarder(P2pMediaClient outer) {
        this.owner = outer;
    }

    @Override
    public void success(Integer o) {
        owner.startRetryLinks();
    }

    @Override
    public void fail(long l, String s) {

    }
}
