package com.example.bluetoothlib.control;

/**
 * 锁选项命令 (加密通道, 帧格式见 BleCommand)
 */
public class BleLockCommand {

    /** 读取选项, 应答 [0x26, 0, 选项 4 字节] */
    public static byte[] getOptions(byte[] sessionKey) {
        return BleCommand.frame(sessionKey, BleCommand.CMD_GET_OPTIONS);
    }

    /** 设置选项, 应答 [0x27, 0, 设置后的选项 4 字节] */
    public static byte[] setOptions(byte[] sessionKey, byte[] options) {
        return BleCommand.frame(sessionKey, BleCommand.CMD_SET_OPTIONS, options);
    }
}
