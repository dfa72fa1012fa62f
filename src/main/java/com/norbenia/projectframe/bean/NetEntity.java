package com.norbenia.projectframe.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One answer of a request, or one in-app broadcast: the task id names it, the result map holds the
 * parsed answer and the request parameters what was sent.
 *
 * Serializable: a login answer travels in an Intent to ModifyBindingPhoneNewActivity.
 *
 * @param <T> type of the extra data a broadcast carries
 */
public class NetEntity<T> implements java.io.Serializable {
    private String taskId;
    private NetResultType netResultType = NetResultType.NET_CONNECT_SUCCESS;
    private Map<String, Object> resultMap = new HashMap<>();
    private String resultString;
    private Map<String, Object> requestParameter = new HashMap<>();
    private T extendData;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public NetResultType getNetResultType() {
        return netResultType;
    }

    public void setNetResultType(NetResultType netResultType) {
        this.netResultType = netResultType;
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, Object> resultMap) {
        this.resultMap = resultMap == null ? new HashMap<>() : resultMap;
    }

    public String getResultString() {
        return resultString;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public Map<String, Object> getRequestParameter() {
        return requestParameter;
    }

    public void setRequestParameter(Map<String, Object> requestParameter) {
        this.requestParameter = requestParameter == null ? new HashMap<>() : requestParameter;
    }

    public T getExtendData() {
        return extendData;
    }
}
