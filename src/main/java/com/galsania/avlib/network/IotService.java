/*
 * Declares the IoT endpoints for Retrofit; HttpClient.baseUrl builds the implementation. Each
 * method returns a cold Observable that sends its request only when subscribed and emits the reply
 * as a ResponseModel. Paths are relative, so they rely on the trailing slash that HttpClient adds
 * to the base URL.
 */
package com.galsania.avlib.network;

import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.bean.FirmwareVersionBean;
import com.galsania.avlib.bean.PlayInfo;
import com.galsania.avlib.bean.UpdateStatus;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The IoT server's HTTP API (base URL = AppConstants.IOT_BASE_URL). Every call carries the user's
 * token in the Authorization header.
 */
public interface IotService {

    /**
     * Posts the device id as a form field to the firmware upgrade endpoint; the reply is read as
     * an UpdateStatus.
     */
    @FormUrlEncoded
    @POST("api/v2/firmware/upgrade")
    Observable<ResponseModel<UpdateStatus>> getUpdateStatus(@Header("Authorization") String token, @Field("device_id") String deviceId);

    /**
     * All four values go in the query string, and Retrofit leaves out any that is null.
     */
    @GET("api/v2/device/play_info")
    Observable<ResponseModel<PlayInfo>> getDeviceConfig(@Header("Authorization") String token, @Query("device_id") String deviceId,
                                                        @Query("type") String type, @Query("ready") String ready, @Query("channel") String channel);

    /**
     * Calls the upgrade check with whatever keys the caller puts in params; the reply is a
     * FirmwareVersionBean.
     */
    @GET("api/v2/firmware/check_upgrade")
    Observable<ResponseModel<FirmwareVersionBean>> getRecordInfo(@Header("Authorization") String token, @QueryMap Map<String, String> params);

    /**
     * Calls the wake-up endpoint and keeps the reply data as a raw JsonObject.
     */
    @GET("api/v2/device/wake_up")
    Observable<ResponseModel<JsonObject>> getDeviceCount(@Header("Authorization") String token, @Query("device_id") String deviceId);

    /**
     * data is one form field holding the command text that the caller built.
     */
    @FormUrlEncoded
    @POST("api/v2/command/send")
    Observable<ResponseModel<JsonObject>> setDeviceStatus(@Header("Authorization") String token, @Field("device_id") String deviceId, @Field("data") String data);

    /**
     * Asks for the current values of the attributes named in data; the reply stays a raw
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("api/v2/command/get_status_current")
    Observable<ResponseModel<JsonObject>> getAttributes(@Header("Authorization") String token, @Field("device_id") String deviceId, @Field("data") String attributes);

    @GET("api/v2/device/info")
    Observable<ResponseModel<DeviceInfo>> getDeviceInfo(@Header("Authorization") String token, @Query("device_id") String deviceId);

    /**
     * Bind status lookup, with the query keys taken from params as given.
     */
    @GET("api/v2/device/bind_status")
    Observable<ResponseModel<DeviceBindStatusBean>> getUserInfo(@Header("Authorization") String token, @QueryMap Map<String, String> params);
}
