/*
 * Starts an authorization by launching a VIEW Intent aimed at the package in DOUYIN_PACKAGE, with
 * each param as a string extra. The callback is parked in waiting until onResult receives the host
 * activity's answer Intent, so only one request can wait at a time.
 */
package g.optional.rn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;

import java.util.Map;

public class DouYinAuth {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    public interface Callback {
        void onSuccess(String authCode);

        void onFailed(String code, String message);
    }

    /**
     * A second authorize before onResult replaces this callback, and the first callback then never
     * hears back.
     */
    private static Callback waiting;

    public static boolean isSupported() {
        return FlavorUtilKt.isCnFlavor();
    }

    public static void authorize(Activity activity, Map<String, String> params, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(DOUYIN_PACKAGE);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        waiting = callback;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Cleared before reporting so that a later onResult cannot answer this failed request
            // a second time.
            waiting = null;
            callback.onFailed("-1", "douyin is not installed");
        }
    }

    /** Hands the Intent of the host's success or fail activity to the waiting callback. */
    public static void onResult(Intent answer) {
        Callback callback = waiting;
        // Cleared before the callback runs, so each callback is answered at most once.
        waiting = null;
        if (callback == null) {
            return;
        }
        String authCode = answer.getStringExtra("authCode");
        if (authCode != null) {
            callback.onSuccess(authCode);
        } else {
            // A missing errorCode becomes "-1"; for example, errorCode -2 with errorMsg cancel
            // gives onFailed("-2", "cancel").
            callback.onFailed(String.valueOf(answer.getIntExtra("errorCode", -1)), answer.getStringExtra("errorMsg"));
        }
    }
}
