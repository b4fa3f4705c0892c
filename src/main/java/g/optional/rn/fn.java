package g.optional.rn;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;

import java.util.Map;

/** Douyin authorization, which only the CN flavor offers. */
public class fn {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    /** The authorization's callback. */
    public interface a {
    }

    public static boolean a() {
        return FlavorUtilKt.isCnFlavor();
    }

    /** Starts the Douyin app with the authorization's parameters as extras. */
    public static void a(Activity activity, Map<String, String> params, a callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(DOUYIN_PACKAGE);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        activity.startActivity(intent);
    }
}
