package api;

import android.app.Application;

import app.view.ConnectionListener;
import app.view.ProgressCallback;

import locator.ServiceLocator;

import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.IotFacade;
import com.galsania.avlib.ctrl.MqttManager;

/**
 * Static entry point; all work goes to AvLibManager, IotFacade, MqttManager or the registered
 * ApiProvider.
 */
public class AvlibSdk {
    private static ApiProvider apiProvider;

    public static String getNativeVersion() {
        return AvLibManager.getInstance().getNativeVersion();
    }

    /**
     * get p2p class
     * @return api
     */
    public static P2pApi getP2pApi() {
        // The provider is looked up again on every call, so one registered later is still found;
        // returns null when none is registered.
        apiProvider = ServiceLocator.get(ApiProvider.class);
        return apiProvider == null ? null : apiProvider.getP2pApi();
    }

    /**
     * get message client
     * @return api
     */
    public static MessageClient getMessageClient() {
        apiProvider = ServiceLocator.get(ApiProvider.class);
        return apiProvider == null ? null : apiProvider.getMessageClient();
    }

    /**
     * get device api
     * @return api
     */
    public static DeviceApi getDeviceApi() {
        apiProvider = ServiceLocator.get(ApiProvider.class);
        return apiProvider == null ? null : apiProvider.getDeviceApi();
    }

    /**
     * get version code
     *
     * @return version code
     */
    public static int getVersionCode() {
        // Creates the manager singleton on first use before returning the code.
        AvLibManager.getInstance();
        // Kept in step with getVersionName: 242 matches V2.4.2.
        return 242;
    }

    /**
     * get version name
     *
     * @return version name
     */
    public static String getVersionName() {
        return "SDK_P2P_Android_V2.4.2_230425";
    }

    /**
     * init sdk
     * @param application application
     * @param serverConfig serverConfig
     * @param connectionListener connectionListener
     * @param progressCallback progressCallback
     */
    public static void initSdkWithCallback(Application application, ServerConfig serverConfig, ConnectionListener connectionListener, ProgressCallback...progressCallback) {
        // Only one of the three init methods is needed; they differ in which config and listener
        // they pass.
        AvLibManager.getInstance().init(application, serverConfig, connectionListener, progressCallback);
    }

    /**
     * init sdk
     * @param application application
     * @param serverConfig serverConfig
     * @param progressCallback progressCallback
     */
    public static void initSdkWithConfig(Application application, ServerConfig serverConfig, ProgressCallback...progressCallback) {
        AvLibManager.getInstance().initWithConfig(application, serverConfig, progressCallback);
    }

    /**
     * init sdk
     * @param application application
     * @param progressCallback progressCallback
     */
    public static void initSdk(Application application, ProgressCallback...progressCallback) {
        AvLibManager.getInstance().initDefault(application, progressCallback);
    }

    /**
     * set cloud id
     * @param cloudId cloud id
     */
    public static void setCloudId(String cloudId) {
        // The cloud id is used to set up the log file.
        AvLibManager.getInstance().initLogFile(cloudId);
    }

    /**
     * bind a device and a topic to a service.
     * @param deviceId device
     * @param topic topic
     */
    public static void bindDevice(String deviceId, String topic) {
        // Runs setToken, unbindIot and unbindTopic in this order.
        AvLibManager.getInstance().setToken(deviceId);
        IotFacade.getInstance().unbindIot(deviceId);
        MqttManager.getInstance().unbindTopic(topic);
    }

    /**
     * unbind a device and a topic to a service.
     */
    public static void unbindDevice() {
        // Passes empty ids instead of a specific device.
        AvLibManager.getInstance().setToken("");
        MqttManager.getInstance().unsubscribeUserTopic();
        IotFacade.getInstance().unbindIot("");
    }

    /**
     * enabled sdk log
     * @param enable true enabled
     */
    public static void setLogEnabled(boolean enable) {
        AvLibManager.getInstance().setLogEnabled(enable);
    }

    public static void release() {
        AvLibManager.getInstance().release();
    }
}
