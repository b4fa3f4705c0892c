package g.optional.rn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;

import java.util.Map;

/** Douyin authorization, which only the CN flavor offers. */
public class fn {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    /** The authorization's callback: the auth code, or the failure's code and message. */
    public interface a {
        void a(String authCode);

        void a(String code, String message);
    }

    private static a b;

    public static boolean a() {
        return FlavorUtilKt.isCnFlavor();
    }

    /** Starts the Douyin app with the authorization's parameters as extras. */
    public static void a(Activity activity, Map<String, String> params, a callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(DOUYIN_PACKAGE);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        b = callback;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            b = null;
            callback.a("-1", "douyin is not installed");
        }
    }

    /** Hands the Intent of the host's success or fail activity to the waiting callback. */
    public static void a(Intent answer) {
        a callback = b;
        b = null;
        if (callback == null) {
            return;
        }
        String authCode = answer.getStringExtra("authCode");
        if (authCode != null) {
            callback.a(authCode);
        } else {
            callback.a(String.valueOf(answer.getIntExtra("errorCode", -1)), answer.getStringExtra("errorMsg"));
        }
    }
}
