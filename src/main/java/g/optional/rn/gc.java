package g.optional.rn;

import com.facebook.react.bridge.ReadableMap;

public class gc {
    /** The key's string, or null where the map has no such key. */
    public static String a(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }
}
