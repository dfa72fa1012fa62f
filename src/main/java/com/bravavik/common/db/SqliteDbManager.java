/*
 * Keeps one process-wide SQLiteDatabase shared by the DAOs. It is opened by the first open call
 * and closed when the matching number of release calls brings the count back to zero. Every method
 * is synchronized, so counting and opening or closing happen as one step.
 */
package com.bravavik.common.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 共享数据库连接，按打开次数计数，最后一次释放时关闭
 */
public class SqliteDbManager {

    private static SQLiteOpenHelper helper;
    private static SqliteDbManager instance;
    private final AtomicInteger openCount = new AtomicInteger();

    private SQLiteDatabase database;
    /** 设备配置密码的表名 */
    public static String devicePwdTable = "DevicePwd";

    public static synchronized SqliteDbManager getInstance (SQLiteOpenHelper helper){
        if (instance == null){
            // Only the helper from the first call is stored. Helpers passed later are ignored.
            init(helper);
        }
        return instance;
    }

    public static synchronized void init (SQLiteOpenHelper helper){
        if (instance == null){
            instance = new SqliteDbManager();
            SqliteDbManager.helper = helper;
        }
    }
    public synchronized void release (){
        // Each open must be matched by exactly one release. With two callers holding it open, the
        // first release leaves the count at 1 and only the second one closes the database.
        if (openCount.decrementAndGet() == 0){
            database.close();
        }
    }

    public synchronized SQLiteDatabase openReadable(){
        if (openCount.incrementAndGet() == 1){
            // Later opens reuse this object whatever mode they ask for, so the first opener's
            // choice of readable or writable holds until the count returns to zero.
            database = helper.getReadableDatabase();
        }
        return database;
    }

    public synchronized SQLiteDatabase openWritable (){
        if (openCount.incrementAndGet() == 1){
            database = helper.getWritableDatabase();
        }
        return database;
    }

}
