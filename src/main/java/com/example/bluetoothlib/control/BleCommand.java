package com.example.bluetoothlib.control;

import com.example.bluetoothlib.util.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 蓝牙锁命令.
 * 加密通道: 一帧 16 字节 = [命令, 参数 ... 补 0], 用密钥做 AES 加密 (见 CryptoUtils);
 * 应答解密后为 [命令, 状态(0 成功), 数据 ...].
 * 数据通道: 明文, [命令, 数据 ...].
 */
public class BleCommand {
    public static final byte CMD_ADMIN_KEY = 0x11;
    public static final byte CMD_AUTH = 0x13;
    public static final byte CMD_FINISH = 0x14;
    public static final byte CMD_BATTERY = 0x22;
    public static final byte CMD_VERSION = 0x25;
    public static final byte CMD_GET_OPTIONS = 0x26;
    public static final byte CMD_SET_OPTIONS = 0x27;
    public static final byte CMD_TEMP_PASSWORD = 0x28;
    public static final byte CMD_ADD_KEY = 0x31;
    public static final byte CMD_USERS = 0x36;
    public static final byte CMD_LOGS = 0x41;
    /** 密码最长字节数: 16 字节帧去掉 命令/类型/标志/长度 */
    public static final int MAX_PASSWORD = 12;

    private static final SecureRandom RANDOM = new SecureRandom();

    static byte[] frame(byte[] key, byte cmd, byte... params) {
        byte[] plain = new byte[16];
        plain[0] = cmd;
        System.arraycopy(params, 0, plain, 1, Math.min(params.length, 15));
        return CryptoUtils.encrypt(key, plain);
    }

    /**
     * 数据通道: 取管理员密钥. 附带用配对密钥加密的命令字, 锁以此确认双方配对密钥一致.
     * 锁应答 [0x11, 0, 用配对密钥加密的 16 字节管理员密钥], 或 [0x11, 1] 已有管理员, 等锁上确认.
     */
    public static byte[] buildGetAdminKey(byte[] encryptKey) {
        byte[] check = CryptoUtils.encrypt(encryptKey, new byte[]{CMD_ADMIN_KEY});
        byte[] out = new byte[1 + check.length];
        out[0] = CMD_ADMIN_KEY;
        System.arraycopy(check, 0, out, 1, check.length);
        return out;
    }

    /**
     * 鉴权: 用配对密钥加密, 带管理员密钥加密配对密钥所得的前 8 字节作凭证.
     * 锁应答 [0x13, 0, 种子 8, L 6], 种子 = AES(adminKey, L) 的后 8 字节, 会话密钥 = AES(adminKey, 种子).
     */
    public static byte[] buildAuth(byte[] adminKey, byte[] encryptKey) {
        byte[] proof = Arrays.copyOf(CryptoUtils.encrypt(adminKey, encryptKey), 8);
        return frame(encryptKey, CMD_AUTH, proof);
    }

    /**
     * 添加钥匙: type 1 指纹, 2 密码, 3 卡; flag 1 管理员. 密码为 ASCII, 最长 MAX_PASSWORD 字节.
     */
    public static byte[] buildAddKey(byte[] sessionKey, int type, int flag, String password) {
        byte[] pwd = password == null ? new byte[0] : password.getBytes(StandardCharsets.US_ASCII);
        int length = Math.min(pwd.length, MAX_PASSWORD);
        byte[] params = new byte[3 + length];
        params[0] = (byte) type;
        params[1] = (byte) flag;
        params[2] = (byte) length;
        System.arraycopy(pwd, 0, params, 3, length);
        return frame(sessionKey, CMD_ADD_KEY, params);
    }

    /** 绑定完成 */
    public static byte[] buildFinish(byte[] sessionKey) {
        return frame(sessionKey, CMD_FINISH);
    }

    /** 应答 [0x22, 0, 电量%] */
    public static byte[] queryBattery(byte[] sessionKey) {
        return frame(sessionKey, CMD_BATTERY);
    }

    /** 应答 [0x25, 0, 硬件版本 7, 固件版本 7] */
    public static byte[] queryVersion(byte[] sessionKey) {
        return frame(sessionKey, CMD_VERSION);
    }

    /** 应答 [0x41, 0, 两条记录, 每条: 类型 1, 用户号 2 (小端), 时间秒 4 (小端)] */
    public static byte[] queryLogs(byte[] sessionKey) {
        return frame(sessionKey, CMD_LOGS);
    }

    /** 应答若干帧 [0x36, 0, 个数 n, n 条: 标志 1, 用户号 2 (小端)], 以 n = 0 的一帧结束 */
    public static byte[] queryUsers(byte[] sessionKey) {
        return frame(sessionKey, CMD_USERS);
    }

    /**
     * 重置临时密码: 生成 8 字节随机密钥随命令发给锁.
     * 返回 {临时密码密钥, 命令帧}; 锁应答 [0x28, 0, 14 字节] (见 CryptoUtils.parseKeyEntries).
     */
    public static byte[][] resetTempPassword(byte[] sessionKey) {
        byte[] tempKey = new byte[8];
        RANDOM.nextBytes(tempKey);
        return new byte[][]{tempKey, frame(sessionKey, CMD_TEMP_PASSWORD, tempKey)};
    }
}
