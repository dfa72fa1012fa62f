package locator;

import com.galsania.avlib.ctrl.ComponentProvider;

import api.ApiProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up the SDK's service objects by their interface. The media SDK registers its one
 * ApiProvider (ComponentProvider) here, so AvlibSdk, AvLibManager, IotFacade and MqttManager share
 * the same clients.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    static {
        services.put(ApiProvider.class, new ComponentProvider());
    }

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
