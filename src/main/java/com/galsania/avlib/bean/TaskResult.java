/*
 * A mutable holder that the caller fills before handing it to NetClient.execute, which reads the
 * request fields and writes resultMap and netResultType back onto this same object. Setters store
 * the reference as given, with no checks.
 */
package com.galsania.avlib.bean;

import com.galsania.avlib.net.NetClient;

import java.util.Map;

/**
 * One request of the deprecated IoT HTTP API (url, method, headers, parameters) and, once
 * NetClient has run it, its outcome and the parsed JSON reply.
 */
@Deprecated
public class TaskResult {
    private String taskId;
    private String url;
    /**
     * NetClient builds a form body only for POST; GET, or a null method, sends the parameters in
     * the query string.
     */
    private NetClient.HttpMethod requestMethod;
    private Map<String, Object> requestHead;
    /**
     * NetClient sends each value as String.valueOf(value), so a null value goes out as the text
     * "null".
     */
    private Map<String, Object> requestParameter;
    /**
     * Null until NetClient gets a reply, then the map JsonMapUtils built from the reply body.
     */
    private Map<String, Object> resultMap;
    /**
     * Null before execute. NetClient then sets it to not connected for an unparseable URL,
     * success, connect failure for an IOException, or parse failure for any other exception.
     */
    private NetConnectStatus netResultType;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NetClient.HttpMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(NetClient.HttpMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    public Map<String, Object> getRequestHead() {
        return requestHead;
    }

    public void setRequestHead(Map<String, Object> requestHead) {
        this.requestHead = requestHead;
    }

    public Map<String, Object> getRequestParameter() {
        return requestParameter;
    }

    public void setRequestParameter(Map<String, Object> requestParameter) {
        this.requestParameter = requestParameter;
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, Object> resultMap) {
        this.resultMap = resultMap;
    }

    public NetConnectStatus getNetResultType() {
        return netResultType;
    }

    public void setNetResultType(NetConnectStatus netResultType) {
        this.netResultType = netResultType;
    }
}
