/*
 * Holds one connection attempt's state: name, timeout, start time, ConnectState and a callback
 * typed on the task itself, plus started, finished and retrying flags that other code updates as
 * the attempt goes on. The public constructor puts each task in LINKING with a retry count of 5
 * and all flags false. startTime stays 0 until setStartTime is called.
 */
package com.galsania.avlib.bean;

import app.view.ResponseCallback;

public class ConnectTask {


    private String name;
    private long startTime;
    private long timeout = 0L;
    private ConnectState state;
    private ResponseCallback<ConnectTask> callback;

    /**
     * Starts at 5. setRetryCount is the only writer, and it also recomputes retrying.
     */
    private int retryCount = 5;

    private ConnectTask() {
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public ConnectState getState() {
        return state;
    }

    public ResponseCallback<ConnectTask> getCallback() {
        return callback;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isRetrying() {
        return retrying;
    }

    private boolean started;
    private boolean finished;
    private boolean retrying = false;

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setState(ConnectState state) {
        this.state = state;
    }

    public void setCallback(ResponseCallback<ConnectTask> callback) {
        this.callback = callback;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        // retrying follows the count: setRetryCount(6) turns it on, and any other value, such as 5
        // or 7, turns it off.
        this.retrying = retryCount == 6;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public ConnectTask(String name, long timeout, ResponseCallback<ConnectTask> callback) {
        this.name = name;
        this.timeout = timeout;
        this.state = ConnectState.LINKING;
        this.callback = callback;
    }


    public  enum ConnectState {
        SUCCESS("Success"),
        LINKING("Connecting"),
        EMPLOY("Employ");

        private String msg;

        ConnectState(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Enum constants are shared singletons, so this changes the message everywhere the
         * constant is used. It returns the constant for chaining.
         */
        public ConnectState setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }
}
