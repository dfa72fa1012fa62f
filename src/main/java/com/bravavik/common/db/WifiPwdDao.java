/*
 * Stores Wi-Fi names and passwords in the WiFiPwd table, one row per SSID because ssidName is
 * UNIQUE. Every method takes the shared connection from SqliteDbManager and releases it once.
 * Saving both upserts the entry and trims the table to the 20 newest rows, ordered by the addTime
 * timestamp that the table fills by default.
 */
package com.bravavik.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存wifi密码的数据库操作类
 */
public class WifiPwdDao {

    private final SqliteDbManager dbManager;

    public WifiPwdDao(Context context){
        // As in DevicePwdDao, only the first helper handed to SqliteDbManager is ever used.
        dbManager = SqliteDbManager.getInstance(new AppDbHelper(context));
    }

    /**
     * 查询对应wifi的密码
     * @param SSID  wifi的名字
     */
    public String getWifiPwd(String SSID){
        SQLiteDatabase database = dbManager.openReadable();
        Cursor cursor = database.rawQuery("select * from WiFiPwd where ssidName = ?", new String[]{SSID});
        try {
            // A missing row and a stored null or empty password both yield an empty string, so
            // callers cannot tell them apart.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String ssidPwd = cursor.getString(cursor.getColumnIndex("ssidPwd"));
                if (!TextUtils.isEmpty(ssidPwd)) {
                    return ssidPwd;
                } else {
                    return "";
                }

            }
        }finally {
            if (cursor != null){
                cursor.close();
                // Placed in finally so the early returns above still release the connection.
                dbManager.release();
            }
        }
        return "";
    }

    /**
     * 查询全部保存过的wifi密码
     *
     * @return
     */
    public ArrayList<Map<String, Object>> getAllWifiPwds() {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase database = dbManager.openReadable();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("select * from WiFiPwd", new String[0]);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                // _id is read as text, so the map holds it as a String.
                map.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                map.put("ssidName", cursor.getString(cursor.getColumnIndex("ssidName")));
                map.put("ssidPwd", cursor.getString(cursor.getColumnIndex("ssidPwd")));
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
     * 保存用户输入的wifi名字和密码(20条)
     *
     * @param SSIDName
     * @param SSIDPWD
     */
    public void saveWifiPwd(String SSIDName,String SSIDPWD) {
        SQLiteDatabase database = dbManager.openWritable();
        //插入wifi名字和密码
        database.execSQL("insert or replace into WiFiPwd(ssidName,ssidPwd)values(?,?)", new Object[]{SSIDName, SSIDPWD});
        //查询wifi表中是否超过20条，超过20条，则删除最早的数据
        database.execSQL("delete from WiFiPwd where (select count(ssidName) from WiFiPwd)> 20 and ssidName in (select ssidName from WiFiPwd order by addTime desc limit (select count(ssidName) from WiFiPwd) offset 20 )");
        dbManager.release();
    }

    /**
     * 更新wifi密码
     * @param ssidPwd  wifi密码
     * @param ssidName  wifi名字
     * @return
     */
    public boolean updateWifiPwd(String ssidPwd,String ssidName){
        // Returns true whenever the update does not throw, including when no row has this
        // ssidName. On an exception the transaction ends without success and is rolled back.
        SQLiteDatabase database = dbManager.openReadable();
        database.beginTransaction();
        try {
            //修改wifi密码
            database.execSQL("update WiFiPwd set ssidPwd = ? where ssidName = ?",new Object[]{ssidPwd, ssidName});
            database.setTransactionSuccessful();
        }catch (Exception e){
            return false;
        }finally {
            database.endTransaction();
            dbManager.release();
        }
        return true;
    }
}
