package service;

import java.util.EnumMap;

/** The keyboard's services by key; App registers them at start. */
public final class ServiceManager {
    public static final EnumMap<ServiceKeys, Object> services = new EnumMap<>(ServiceKeys.class);

    public static void register(ServiceKeys key, Object service) {
        services.put(key, service);
    }

    public static Object get(ServiceKeys key) {
        return services.get(key);
    }
}
