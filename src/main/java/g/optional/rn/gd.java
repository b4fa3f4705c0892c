package g.optional.rn;

import android.content.Context;
import android.content.SharedPreferences;

/** The React Native debug flag, kept in the app's SharedPreferences. */
public class gd {
    private static final String PREFERENCES = "rn_debug";
    private static final String KEY_DEBUG = "rn_debug";

    public static void a(Context context, boolean debug) {
        preferences(context).edit().putBoolean(KEY_DEBUG, debug).apply();
    }

    public static boolean a(Context context) {
        return preferences(context).getBoolean(KEY_DEBUG, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
