package com.bytedance.ttgame.framework.module.spi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Gives the SDK's services: the implementation of each interface that is registered for
 * {@link ServiceLoader}, one instance per interface, or null where none is registered.
 */
public enum ModuleManager {
    INSTANCE;

    private final Map<Class<?>, Object> services = new HashMap<>();

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.computeIfAbsent(type, key -> {
            Iterator<?> found = ServiceLoader.load(key, key.getClassLoader()).iterator();
            return found.hasNext() ? found.next() : null;
        }));
    }
}
