/*
 * Reads the client key from the application's manifest meta-data entry DOUYIN_CLIENT_KEY. It
 * returns null for a null activity, for missing meta-data or entry, or when the PackageManager
 * can't find the package.
 */
package g.optional.rn;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DouYinConfig {
    private static final String META_CLIENT_KEY = "DOUYIN_CLIENT_KEY";

    public static String getClientKey(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(META_CLIENT_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
