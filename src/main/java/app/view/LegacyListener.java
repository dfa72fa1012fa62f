package app.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsania.avlib.bean.DeviceBindStatusBean;

/**
 * Deprecated. messages, iotId, data and name are never null; items and status may be null.
 */
@Deprecated
public interface LegacyListener {

    /**
     * message callback
     *
     * @param messages message
     */
    void onMessage(@NonNull String messages);

    /**
     * notice
     *
     * @param iotId device id
     * @param data   reported data
     */
    void onNotify(@NonNull String iotId, @NonNull String data);

    /**
     * message notice
     *
     * @param iotId device id
     * @param items  key
     */
    void onChange(@NonNull String iotId, @Nullable String items);

    /**
     * event notice
     *
     * @param name   name
     * @param status code
     */
    void onEvent(@NonNull String name, @Nullable String status);

    /**
     * get device info
     *
     * @param result result
     */
    void onDeviceInfo(DeviceBindStatusBean result);
}
