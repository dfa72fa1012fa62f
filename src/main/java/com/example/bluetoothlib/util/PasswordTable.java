package com.example.bluetoothlib.util;

/**
 * 临时密码字符表: 以一个字节 (0-255) 为下标取密码字符.
 * 表的内容是锁固件的约定, 代码中没有; 这里只有代码确定的长度 (256), 内容为空 (0).
 */
public class PasswordTable {
    public static final byte[] TABLE = new byte[256];
}
