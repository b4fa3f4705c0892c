package g.optional.rn;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class dg {
    private static final String META_CLIENT_KEY = "DOUYIN_CLIENT_KEY";

    /** The Douyin client key from the app's manifest meta-data, or null where there is none. */
    public static String a(Activity activity) {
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
