/*
 * Immutable holder for the identifier of a module that has joined the router.
 */
package com.example.bluetoothlib.hiflying;

/**
 * 配网成功的模块, 以其 MAC 作设备号
 */
public class HiflyingModule {
    private final String uuid;

    public HiflyingModule(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
