// Stand-in for ESP provisioning's DeviceConnectionEvent (com.espressif.provisioning, not served):
// the EventBus event of a device link change (1 connected, 2 disconnected, ...). Nothing here
// provisions over ESP, so only a poster of the app's own would send one.
package com.espressif.provisioning;

public class DeviceConnectionEvent {
    private final int eventType;

    public DeviceConnectionEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
