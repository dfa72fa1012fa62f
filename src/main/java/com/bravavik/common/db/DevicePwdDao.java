/*
 * Reads and writes the device password table for one user at a time: every query and update
 * filters on userID, taken from SessionController. Each method opens the shared connection through
 * SqliteDbManager and calls release when done, so opens and releases stay paired and the last
 * release closes the database. Rows come back as maps keyed by column name. An empty stored
 * password is reported as a fixed default password in every read path, and it is replaced the same
 * way when saving.
 */
package com.bravavik.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravavik.common.ctrl.SessionController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存设备密码的数据库操作类
 */
public class DevicePwdDao {

    /** 是否修改过密码的列名 */
    public  String isChangePwdColumn = "isChangePwd";
    /** 设备密码的列名 */
    public  String devicePwdColumn = "devicePwd";
    /** 是否首次的列名 */
    public  String isFirstColumn = "isFirst";
    /**
     * The shared, reference-counted connection holder; WifiPwdDao gets the same instance through
     * getInstance.
     */
    private final SqliteDbManager dbManager;

    public DevicePwdDao(Context context){
        // A new helper is built on each construction, but SqliteDbManager keeps only the one
        // passed on its first initialisation, so later helpers go unused.
        dbManager = SqliteDbManager.getInstance(new AppDbHelper(context));
    }
    /**删除指定stationId的所有配置密码**/
    public void deleteByStationId(String stationId){

        SQLiteDatabase database = dbManager.openWritable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where stationID = ? and userID = ?",
                new String[]{stationId, SessionController.getInstance().getUserId()+""});
        // The delete runs only when the select found at least one matching row. With no match,
        // nothing is executed.
        if (cursor.moveToNext()){
            database.execSQL("delete from "+SqliteDbManager.devicePwdTable+" where stationID = ? and userID = ?",new Object[]{stationId,SessionController.getInstance().getUserId()});
        }
        cursor.close();
        dbManager.release();
    }
    /**删除指定deviceId的配置密码**/
    public void deleteByDeviceId(String deviceId){

        SQLiteDatabase database = dbManager.openWritable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where deviceID = ? and userID = ?",
                new String[]{deviceId, SessionController.getInstance().getUserId()+""});
        if (cursor.moveToNext()){
            database.execSQL("delete from "+SqliteDbManager.devicePwdTable+" where deviceID = ? and userID = ?",new Object[]{deviceId,SessionController.getInstance().getUserId()});
        }
        cursor.close();
        dbManager.release();
    }
    /** 查询全部的设备配置密码 */
    public ArrayList<Map<String, Object>> getAllDevices(){
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase database = dbManager.openReadable();
        // The user id is concatenated into a string because rawQuery accepts only String selection
        // arguments.
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where userID = ?", new String[]{"" + SessionController.getInstance().getUserId()});
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("deviceID",cursor.getString(cursor.getColumnIndex("deviceID")));
                // An empty password is swapped for the fixed default. A NULL stays null, because
                // equals on the empty string returns false for null.
                map.put("devicePwd","".equals(cursor.getString(cursor.getColumnIndex("devicePwd")))?"123456":cursor.getString(cursor.getColumnIndex("devicePwd")));
                map.put("isChangePwd",cursor.getInt(cursor.getColumnIndex("isChangePwd")));
                // stationID is not copied, so each map carries only these four keys.
                map.put("isFirst",cursor.getInt(cursor.getColumnIndex("isFirst")));

                list.add(map);
            }
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        cursor.close();
        dbManager.release();
        return list;
    }
    /**
     * 通过设备id获取相应数据
     * @param deviceId
     * @return
     */
    public Map<String, Object> getDeviceByDeviceId(String deviceId){
        SQLiteDatabase database = dbManager.openReadable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where deviceID = ? and userID = ?", new String[]{deviceId, SessionController.getInstance().getUserId() + ""});
        try {
            // Only the first matching row is returned, even if several rows share this deviceID.
            if (cursor != null && ! cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("deviceID",cursor.getString(cursor.getColumnIndex("deviceID")));
                map.put("devicePwd","".equals(cursor.getString(cursor.getColumnIndex("devicePwd")))?"123456":cursor.getString(cursor.getColumnIndex("devicePwd")));
                map.put("isChangePwd",cursor.getInt(cursor.getColumnIndex("isChangePwd")));
                map.put("isFirst",cursor.getInt(cursor.getColumnIndex("isFirst")));
                return map;
            }
        } finally {
            if (cursor != null){
                cursor.close();
                // Runs on both the found and the not-found paths, so the return inside try still
                // releases the connection.
                dbManager.release();
            }
        }
        // Null means there is no row for this device under the current user.
        return null;
    }


    /** 获取所有设备的配置密码 */
    public Map<String,Object> getDevicePwdMap(){
        SQLiteDatabase database = dbManager.openReadable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where userID = ?", new String[]{"" + SessionController.getInstance().getUserId()});
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            while (cursor.moveToNext()) {
               // Later rows with the same deviceID overwrite earlier ones in cursor order. For
               // rows (d1, a) then (d1, b), the map ends with d1 mapped to b.
               map.put(cursor.getString(cursor.getColumnIndex("deviceID")),
                       "".equals(cursor.getString(cursor.getColumnIndex("devicePwd")))?"123456":cursor.getString(cursor.getColumnIndex("devicePwd")));
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        cursor.close();
        dbManager.release();
        return map;
    }

    /** 获取所有设备的配置信息，以deviceID为键 */
    public Map<String,Map<String,Object>> getDeviceInfoMap(){
        SQLiteDatabase database = dbManager.openReadable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where userID = ?", new String[]{"" + SessionController.getInstance().getUserId()});
        Map<String,Map<String,Object>> devicesMap = new HashMap<String, Map<String, Object>>();
        try {
            while (cursor.moveToNext()) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("deviceID",cursor.getString(cursor.getColumnIndex("deviceID")));
                map.put("devicePwd","".equals(cursor.getString(cursor.getColumnIndex("devicePwd")))?"123456":cursor.getString(cursor.getColumnIndex("devicePwd")));
                map.put("isChangePwd",cursor.getInt(cursor.getColumnIndex("isChangePwd")));
                map.put("isFirst",cursor.getInt(cursor.getColumnIndex("isFirst")));
                // Keyed by deviceID, so when rows are duplicated only the last one read survives.
                devicesMap.put( cursor.getString(cursor.getColumnIndex("deviceID")),map);
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        cursor.close();
        dbManager.release();
        return devicesMap;
    }

    /**
     * 编译插入语句并提交一个空事务，不写入任何数据
     * @param devicePwdMap 设备的密码
     * @return map非空且执行无异常时返回true
     */
    public boolean insertDevices(Map<String,Object> devicePwdMap){
        // Only the map's size is checked. A null or empty map returns false before any database
        // access.
        if (devicePwdMap != null && devicePwdMap.size()>0) {
            SQLiteDatabase database = null;
            try {
                database = dbManager.openWritable();
                database.compileStatement("insert into " + SqliteDbManager.devicePwdTable + "(userID,deviceID,devicePwd,isChangePwd,isFirst) values(?,?,?,?,?)");

                database.beginTransaction();
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (null != database) {
                    try {
                        // The transaction is committed here because setTransactionSuccessful ran
                        // before it.
                        database.endTransaction();
                        dbManager.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
        return false;
    }



    /**
     * 保存设备配置的密码
     * @param devicePwd
     */
    public void saveDevicePwd(String stationID,String deviceID,String devicePwd,int isChangePwd) {
        SQLiteDatabase database = dbManager.openWritable();
        // isFirst is always written as 1, and an empty password is stored as the default. For
        // example, saveDevicePwd("s1","d1","",0) stores the default password with isChangePwd 0
        // and isFirst 1 under the current user.
        database.execSQL("insert or replace into "+SqliteDbManager.devicePwdTable+"(userID,stationID,deviceID,devicePwd,isChangePwd,isFirst)values(?,?,?,?,?,?)",new Object[]{SessionController.getInstance().getUserId(),stationID,deviceID,"".equals(devicePwd)?"123456":devicePwd,isChangePwd,1});
        dbManager.release();
    }

    /**
     * 判断某个设备是否存在
     * @param deviceWhid
     * @return
     */
    public boolean existsDevice(String deviceWhid){
        SQLiteDatabase database = dbManager.openReadable();
        Cursor cursor = database.rawQuery("select * from " + SqliteDbManager.devicePwdTable + " where deviceID = ? and userID = ?", new String[]{deviceWhid, "" + SessionController.getInstance().getUserId()});
        // True when at least one row matches. The row contents are not read.
        boolean isExists = cursor.moveToNext();
        cursor.close();
        dbManager.release();
        return isExists;
    }

    /**
     * Sets devicePwd, and one more column named by updateColumns, to updateContent for this device
     * under the current user. updateColumns is concatenated into the SQL, so it must be an
     * existing column name such as the value of isChangePwdColumn or isFirstColumn. Returns false
     * if the statement throws, which ends the transaction without success so it rolls back.
     * Otherwise returns true, even when no row matched.
     */
    public boolean updateDevicePwd(String deviceId,String devicePwd,String updateColumns,String updateContent){
        SQLiteDatabase database = dbManager.openReadable();
        database.beginTransaction();
        try {
            //修改配置密码
            database.execSQL("update "+SqliteDbManager.devicePwdTable+" set devicePwd = ? , "+updateColumns+" = ? where deviceID = ? and userID = ?",new Object[]{devicePwd,updateContent, deviceId,SessionController.getInstance().getUserId()});
            database.setTransactionSuccessful();
        }catch (Exception e){
            return false;
        }finally {
            // Runs on both the success path and the false-return path, so the transaction is
            // always closed and the connection released.
            database.endTransaction();
            dbManager.release();
        }
        return true;
    }
}
