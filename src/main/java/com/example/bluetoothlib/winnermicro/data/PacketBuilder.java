/*
 * Packs typed fields into frames for sending and unpacks received frames into info objects. On the
 * sending side, putField or putString store byte arrays keyed by type. splitChunks serializes them
 * as type-length-value records, optionally encrypts them and cuts the result into pieces of at
 * most 14 bytes, and buildFrames turns each piece into a numbered Frame with continuation and
 * encryption flags. On the receiving side, addFrame collects frames in order, and parseResponse
 * joins their payloads, decrypts them when the last frame is flagged, reads the records into the
 * field set and picks the result type from the first frame's command. All these calls share the
 * frame, chunk and field collections and the running totals.
 */
package com.example.bluetoothlib.winnermicro.data;

import android.util.Log;
import android.util.SparseArray;

import com.example.bluetoothlib.winnermicro.utils.PayloadCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;

import evmeno.DeviceInfoBase;
import evmeno.ExtraInfo;
import evmeno.StationInfo;

/**
 * 数据包构建与解析类。
 */
public class PacketBuilder {

    // 标签常量
    private static final String LOG_TAG = "";
    // 最大数据块长度
    private static final int MAX_CHUNK_LENGTH = 14;
    // 字节顺序
    private static final ByteOrder BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;

    // 帧列表
    private ArrayList<Frame> frames = new ArrayList<Frame>();
    // 数据总长度
    private int totalLength = 0;
    // 字段数量
    private int fieldCount = 0;
    // 待发送的数据块列表
    private ArrayList<byte[]> chunks = new ArrayList<byte[]>();
    // 字段存储集合，key 为字段类型
    private SparseArray<byte[]> fields = new SparseArray<byte[]>();

    /**
     * 添加帧到内部列表。
     */
    public void addFrame(Frame frame) {
        // Null frames, such as those a failed Frame.parse returns, are dropped, so the merge loop
        // never meets one.
        if (frame == null) {
            return;
        }
        frames.add(frame);
    }

    /**
     * 解析收到的帧数据并构建对应的信息包。
     */
    public DeviceInfoBase parseResponse(byte[] key) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            DeviceInfoBase result = null;
            byte currentFlag = 0;

            // 合并所有帧的 payload
            for (Frame frame : frames) {
                stream.write(frame.payload);
                // The last frame's flags win, so the encryption bit is taken from the final frame
                // only.
                currentFlag = frame.flags;
            }

            byte[] payload = stream.toByteArray();

            // 如果帧被加密，则先解密
            if ((currentFlag & Frame.FLAG_ENCRYPTED) != 0) {
                // Decrypts the whole joined payload at once, mirroring splitChunks, which encrypts
                // before chunking; a null result aborts with null.
                payload = PayloadCipher.decrypt(payload, key);
                if (payload == null) {
                    return null;
                }
            }

            // 清空旧字段
            fields.clear();

            // 解析 TLV 格式字段
            int offset = 0;
            // Each record is one type byte, one length byte (0..255) and that many data bytes; for
            // example, 0A 02 41 42 stores type 10 with the two bytes 41 42.
            while (offset < payload.length) {
                int fieldType = payload[offset++] & 0xff;
                int fieldLength = payload[offset++] & 0xff;

                // 长度校验，防止数组越界
                if (payload.length < offset + fieldLength) {
                    // A declared length that runs past the end invalidates the whole response,
                    // returning null instead of partial fields.
                    return null;
                }

                byte[] fieldData = new byte[fieldLength];
                System.arraycopy(payload, offset, fieldData, 0, fieldLength);
                offset += fieldLength;

                // 保存字段
                putField(fieldType, fieldData);
            }

            // 根据第一帧命令类型构建返回对象
            int cmd = frames.get(0).command & 0xff;
            switch (cmd) {
                case Frame.CMD_INFO_RESPONSE:
                    return new ExtraInfo(fields);
                case Frame.CMD_DATA_RESPONSE:
                    return new StationInfo(fields);
                default:
                    break;
            }

            // Commands other than the two info responses return null.
            return result;

        } catch (IOException e) {
            // A write failure is logged and falls through to the final return of null.
            Log.e(LOG_TAG, e.getMessage());
        } finally {
            try {
                // Runs on every path, including the early returns inside the try.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 构建数据帧列表。
     * - 会先将字段拆分成块
     * - 然后按顺序编号并设置流标志
     */
    public void buildFrames(byte commandType, boolean encrypt, byte[] key) {
        // Fills chunks first; each chunk then becomes one Frame, in order.
        splitChunks(encrypt, key);
        int i = 0;
        for (byte[] chunk : chunks) {
            Frame frame = new Frame();

            frame.command = commandType;
            // Stays 0 here, because Frame.encode writes its own subCommand argument instead.
            frame.subCommand = 0;

            // 根据是否为最后一帧设置流标志
            frame.flags = (byte) ((++i < chunks.size()) ? Frame.FLAG_MORE_FOLLOWS : 0);
            if (encrypt) {
                // Every frame of an encrypted message carries the bit, although parseResponse
                // reads only the last frame's flags.
                frame.flags = (byte) (frame.flags | Frame.FLAG_ENCRYPTED);
            }

            // i was already incremented, so indices start at 0, and past 255 they wrap because
            // only the low 8 bits are kept.
            frame.frameIndex = Frame.toByte(i - 1);
            frame.payload = chunk;

            // Appends to the same list that addFrame and getFrames use.
            frames.add(frame);
        }
    }

    /**
     * 返回帧列表。
     */
    public ArrayList<Frame> getFrames() {
        // Returns the live internal list, so changes made by the caller affect later building and
        // parsing.
        return frames;
    }

    /**
     * 将字段数据放入字段集合。
     */
    public void putField(int fieldType, byte[] data) {
        fields.put(fieldType, data);
        // These totals size the splitChunks buffer: each field adds its data length, and two
        // header bytes are added per counted field.
        totalLength += data.length;
        fieldCount++;
    }

    /**
     * 将字符串字段转换为字节数组后存入字段集合。
     */
    public void putString(int fieldType, String text) {
        // Uses the platform default charset, unlike ByteUtils.toBytes, which may switch to UTF-8.
        putField(fieldType, text.getBytes());
    }

    /**
     * 将字段集合拆分成多个数据块，供帧构建使用。
     */
    public void splitChunks(boolean encrypt, byte[] key) {
        // With no fields, no chunks are added, so buildFrames creates no frames.
        if (fields.size() == 0) {
            return;
        }

        // Data bytes plus one type byte and one length byte per field; for example, fields of 3
        // and 5 bytes need 8 + 4 = 12 bytes.
        byte[] data = new byte[totalLength + fieldCount * 2];

        int offset = 0;
        for (int i = 0; i < fieldCount; i++) {
            // SparseArray keeps its keys sorted, so records are written in ascending type order,
            // whatever the insertion order.
            int fieldType = fields.keyAt(i);
            byte[] fieldData = fields.get(fieldType);

            byte typeByte = Frame.toByte(fieldType);
            // The length is stored in one byte, so only fields of up to 255 bytes round-trip
            // through parseResponse.
            byte lengthByte = Frame.toByte(fieldData.length);

            data[offset++] = typeByte;
            data[offset++] = lengthByte;

            System.arraycopy(fieldData, 0, data, offset, fieldData.length);
            offset += fieldData.length;
        }

        // 如果需要加密，则执行加密
        if (encrypt) {
            // The whole serialized record set is encrypted once, before splitting; if encryption
            // gives null, no chunks are added.
            data = PayloadCipher.encrypt(data, key);
            if (data == null) {
                return;
            }
        }

        // 按最大块长度切分
        offset = 0;
        int remaining = data.length;
        while (remaining > 0) {
            // For example, 30 bytes give chunks of 14, 14 and 2.
            int chunkSize = (remaining <= MAX_CHUNK_LENGTH) ? remaining : MAX_CHUNK_LENGTH;
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(data, offset, chunk, 0, chunkSize);
            offset += chunkSize;
            remaining -= chunkSize;
            chunks.add(chunk);
        }
    }
}
