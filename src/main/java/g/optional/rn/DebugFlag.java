/*
 * Keeps one boolean debug flag in the private SharedPreferences file rn_debug, under a key of the
 * same name. get returns false until set has stored a value, and apply writes it asynchronously.
 */
package g.optional.rn;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugFlag {
    private static final String PREFERENCES = "rn_debug";
    private static final String KEY_DEBUG = "rn_debug";

    public static void set(Context context, boolean debug) {
        preferences(context).edit().putBoolean(KEY_DEBUG, debug).apply();
    }

    public static boolean get(Context context) {
        return preferences(context).getBoolean(KEY_DEBUG, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
