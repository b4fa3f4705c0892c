package g.optional.rn;

import com.facebook.react.bridge.ReadableMap;

public class MapUtil {
    /** The key's string, or null where the map has no such key. */
    public static String getString(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }
}
