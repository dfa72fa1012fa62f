/*
 * Defines the schema of the YOOCAM.db SQLite database: a WiFiPwd table keyed by a unique SSID with
 * an insertion timestamp, and a device password table. SQLiteOpenHelper calls onCreate on first
 * open and onUpgrade when DB_VERSION is higher than the stored version.
 */
package com.bravavik.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbenia.projectframe.utils.LogAppUtils;

public class AppDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "YOOCAM.db";
    private static final int DB_VERSION = 4;
    /** 设备配置密码的表名 */
    public static String devicePwdTable = "DevicePwd";

    public AppDbHelper(Context context){
        // The application context is kept so the helper never holds on to a short-lived Activity.
        super(context.getApplicationContext(),DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //保存wifi密码的表
        db.execSQL("CREATE TABLE IF NOT EXISTS WiFiPwd (_id INTEGER PRIMARY KEY,ssidName TEXT UNIQUE,ssidPwd TEXT,addTime TIMESTAMP\u00a0NOT\u00a0NULL\u00a0ON\u00a0CONFLICT\u00a0REPLACE\u00a0DEFAULT CURRENT_TIMESTAMP)");
        //保存设备密码的表
        db.execSQL("CREATE TABLE IF NOT EXISTS "+devicePwdTable+"(_id INTEGER PRIMARY KEY,userID TEXT,stationID TEXT,deviceID TEXT,devicePwd TEXT,isChangePwd INTEGER,isFirst INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogAppUtils.debug("更新数据库 - V " + oldVersion + "TO: " + newVersion);
        // Re-running onCreate keeps existing tables and rows, because both statements use IF NOT
        // EXISTS. Only tables that are absent get created.
        onCreate(db);
    }


}
