/* Stand-in for React Native's bridge, the host: only what this module calls. */
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        JavaOnlyMap nativeMap = new JavaOnlyMap();
        nativeMap.putAll(map);
        return nativeMap;
    }
}
