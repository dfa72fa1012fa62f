/*
 * Runs one network request off the main thread through NetClient.execute. It then passes the
 * result, stamped with the task id taken from the request, to every registered listener on the
 * main thread.
 */
package com.galsania.avlib.utils;

import android.os.AsyncTask;

import com.galsania.avlib.bean.TaskResult;
import com.galsania.avlib.net.NetClient;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 链接请求
 */
@Deprecated
public class RequestTask extends AsyncTask<TaskResult, Integer, TaskResult> {

    public interface ResultListener {
        /**
         * 返回结果
         *
         * @param result 返回的结果
         */
        void onResult(TaskResult result);
    }



    private ArrayList<ResultListener> listeners = new ArrayList<>();

    private String taskId;


    public RequestTask(ResultListener... resultListener) {
        super();
        // Null varargs are skipped here. addListeners has no such check and throws
        // NullPointerException on a null array.
        if (resultListener != null) {
            Collections.addAll(listeners, resultListener);
        }
    }

    public void addListeners(ResultListener... resultListener) {
        Collections.addAll(listeners, resultListener);
    }

    @Override
    protected TaskResult doInBackground(TaskResult... params) {
        // Only the first parameter is used. Its id is kept so onPostExecute can copy it back onto
        // the result.
        this.taskId = params[0].getTaskId();
        return NetClient.execute(params[0]);
    }

    @Override
    protected void onPostExecute(TaskResult taskResult) {
        super.onPostExecute(taskResult);
        // Listeners are called in the order they were added, and each one receives the same result
        // object.
        for (ResultListener listener : listeners) {
            taskResult.setTaskId(taskId);
            listener.onResult(taskResult);
        }

    }

    public void removeListener(ResultListener listener){
        if(listener!=null && listeners!=null) {
            listeners.remove(listener);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
