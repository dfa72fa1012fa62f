/*
 * Models one protocol frame laid out as command, sub-command, flags, frame index, payload and a
 * trailing one-byte CRC, and converts between that layout and raw bytes. parse checks the CRC over
 * every byte but the last and only then copies the fields out of a received array. encode writes
 * the fields of an already filled Frame into rawBytes and appends the CRC over the same range.
 * PacketBuilder sets command, flags, frameIndex and payload for outgoing frames and merges the
 * payloads of parsed frames. The FLAG constants are separate bits that are OR-ed into the single
 * flags byte.
 */
package com.example.bluetoothlib.winnermicro.data;

/**
 * 定义通信协议中的帧结构及相关常量。
 */
public class Frame {

    // 请求帧子命令
    public static final int CMD_CONNECT = 0x03;
    public static final int CMD_DISCONNECT = 0x04;
    public static final int CMD_SEND = 0x05;
    public static final int CMD_RECEIVE = 0x06;
    public static final int CMD_STATUS = 0x07;
    public static final int CMD_ACK = 0x08;
    public static final int CMD_ERROR = 0x09;

    // 响应帧子命令
    public static final int CMD_CONNECT_REPLY = 0x81;
    public static final int CMD_DISCONNECT_REPLY = 0x82;
    public static final int CMD_SEND_REPLY = 0x83;
    public static final int CMD_RECEIVE_REPLY = 0x84;
    public static final int CMD_STATUS_REPLY = 0x85;
    public static final int CMD_ACK_REPLY = 0x86;
    public static final int CMD_ERROR_REPLY = 0x87;

    // 空标签常量
    private static final String EMPTY_TAG = "";

    // 标志位
    public static final int FLAG_ENCRYPTED = 0x80;
    /**
     * 0x80, 0x40 and 0x20 occupy distinct bits, so any of them can be combined in one flags byte.
     */
    public static final int FLAG_RESPONSE_REQUIRED = 0x40;
    public static final int FLAG_MORE_FOLLOWS = 0x20;

    // 参数标志位
    public static final int PARAM_MTU = 0x0A;
    public static final int PARAM_NAME = 0x0B;
    public static final int PARAM_PASSWORD = 0x0C;
    public static final int PARAM_CHANNEL = 0x0D;
    public static final int PARAM_POWER = 0x0E;
    public static final int PARAM_MODE = 0x0F;
    public static final int PARAM_TIMEOUT = 0x10;

    // 响应帧子命令
    public static final int CMD_DATA_RESPONSE = 0x8A;
    public static final int CMD_ACK_RESPONSE = 0x8B;
    public static final int CMD_STATUS_RESPONSE_A = 0x8C;
    public static final int CMD_STATUS_RESPONSE_B = 0x8D;
    public static final int CMD_STATUS_RESPONSE_C = 0x8E;
    public static final int CMD_INFO_RESPONSE = 0x8F;
    public static final int CMD_ERROR_RESPONSE = 0x90;

    // 帧类型
    public static final int TYPE_REQUEST = 0x01;
    public static final int TYPE_RESPONSE = 0x02;

    // 帧字段
    public byte command;
    public byte subCommand;
    /**
     * Position of the frame within a multi-frame message; PacketBuilder numbers frames from 0.
     */
    public byte frameIndex;
    public byte flags;
    public byte[] payload;
    /**
     * Set only by encode; it holds the full wire form, including the CRC.
     */
    public byte[] rawBytes;

    /**
     * 解析收到的帧数据，返回解析后的 Frame 对象。
     */
    public static Frame parse(byte[] data) {
        Frame frame = null;

        // A valid frame needs four header bytes, at least one payload byte and the CRC; null input
        // or five bytes or fewer give null.
        if (data == null || data.length <= 5) {
            return frame;
        }

        // CRC 校验
        byte crc = new ByteUtils().computeCrc(data, data.length - 1, 0);

        // On a mismatch the frame stays null, so callers get the same null for too-short and for
        // corrupt input.
        if (crc == data[data.length - 1]) {
            frame = new Frame();

            frame.command = data[0];
            frame.subCommand = data[1];
            frame.flags = data[2];
            frame.frameIndex = data[3];

            // 提取 payload（去掉命令头和 CRC）
            frame.payload = new byte[data.length - 5];
            // For example, a 9-byte array gives a 4-byte payload from indices 4..7, with index 8
            // holding the CRC.
            System.arraycopy(data, 4, frame.payload, 0, data.length - 5);
        }

        return frame;
    }

    /**
     * 编码生成待发送的帧数据。
     */
    public void encode(int subCommand, boolean requiredAck) {
        // Precondition: payload must already be set, because its length sizes rawBytes.
        ByteUtils byteUtils = new ByteUtils();

        // 分配内存：命令 + 子命令 + 标志 + 索引 + payload + CRC
        this.rawBytes = new byte[5 + payload.length];

        this.rawBytes[0] = command;
        // The argument is written, not the subCommand field, and only its low 8 bits are kept.
        this.rawBytes[1] = toByte(subCommand);

        if (requiredAck) {
            // The bit is OR-ed into the field itself, so it stays set on this Frame for later
            // encodes.
            flags = (byte) (flags | FLAG_RESPONSE_REQUIRED);
        }

        this.rawBytes[2] = flags;
        this.rawBytes[3] = frameIndex;

        // 拷贝 payload
        System.arraycopy(payload, 0, rawBytes, 4, payload.length);

        // 计算 CRC 并填入末尾
        this.rawBytes[4 + payload.length] = byteUtils.computeCrc(rawBytes, rawBytes.length - 1, 0);
    }

    /**
     * 将有符号 byte 转为无符号 int。
     */
    public static int toUnsigned(byte b) {
        // For example, (byte) 0x8F gives 143 instead of -113.
        return b & 0xFF;
    }

    /**
     * 将 int 转为 byte。
     */
    public static byte toByte(int value) {
        // Keeps only the low 8 bits; for example, 0x1FF becomes (byte) 0xFF, which is -1.
        return (byte) (value & 0xFF);
    }
}
