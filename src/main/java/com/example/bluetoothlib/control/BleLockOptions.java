/*
 * Holds a private four-byte copy of the lock options and edits it bit by bit or byte by byte. The
 * flag accessors share one mask helper on byte 0, volume uses byte 1, and toOptionsBitMap hands
 * back a fresh copy for sending.
 */
package com.example.bluetoothlib.control;

import java.util.Arrays;

/**
 * 锁选项 4 字节: 字节 0 为开关位 (位 0 开锁提示音, 位 1 防撬, 位 2 指纹自动更新),
 * 字节 1 为音量档位, 其余字节原样保留.
 */
public class BleLockOptions {
    private static final int UNLOCK_WARNING_TONE = 0x01;
    private static final int ANTI_THIEF = 0x02;
    private static final int FINGERPRINT_SMART_UPDATE = 0x04;

    private final byte[] bits;

    public BleLockOptions(byte[] options) {
        // Copies to exactly four bytes: a shorter array is padded with zeros and a longer one is
        // cut, so indexes 0 and 1 never go out of range.
        bits = Arrays.copyOf(options, 4);
    }

    public boolean isUnlockWarningTone() {
        return get(UNLOCK_WARNING_TONE);
    }

    public void setUnlockWarningTone(boolean on) {
        set(UNLOCK_WARNING_TONE, on);
    }

    public boolean isAntiThief() {
        return get(ANTI_THIEF);
    }

    public void setAntiThief(boolean on) {
        set(ANTI_THIEF, on);
    }

    public boolean isFingerprintSmartUpdate() {
        return get(FINGERPRINT_SMART_UPDATE);
    }

    public void setFingerprintSmartUpdate(boolean on) {
        set(FINGERPRINT_SMART_UPDATE, on);
    }

    public int getVolumeSetting() {
        // Masks with 0xFF so a stored byte 0xC8 reads as 200, not -56.
        return bits[1] & 0xFF;
    }

    public void setVolumeSetting(int volume) {
        // Keeps only the low eight bits, so 300 is stored as 44.
        bits[1] = (byte) volume;
    }

    public byte[] toOptionsBitMap() {
        return bits.clone();
    }

    private boolean get(int mask) {
        return (bits[0] & mask) != 0;
    }

    private void set(int mask, boolean on) {
        // Changes only the masked bit: byte 0x05 with mask 0x04 cleared gives 0x01.
        bits[0] = (byte) (on ? bits[0] | mask : bits[0] & ~mask);
    }

    @Override
    public String toString() {
        return "BleLockOptions{unlockWarningTone=" + isUnlockWarningTone() + ", antiThief=" + isAntiThief()
                + ", fingerprintSmartUpdate=" + isFingerprintSmartUpdate() + ", volume=" + getVolumeSetting() + "}";
    }
}
