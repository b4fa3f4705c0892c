package g.optional.rn;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayService;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class PayHelper {
    public static boolean isAvailable() {
        return ModuleManager.INSTANCE.getService(IPayService.class) != null;
    }

    /** The JS params as a payment, or null where productId is missing or empty. */
    public static RocketPayInfo toPayInfo(ReadableMap params) {
        String productId = MapUtil.getString(params, "productId");
        return TextUtils.isEmpty(productId) ? null : new RocketPayInfo(productId);
    }

    public static void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        ModuleManager.INSTANCE.getService(IPayService.class).pay(activity, payInfo, callback);
    }

    /** A result as a map of its code and message; an empty map for null. */
    public static WritableMap toMap(RocketPayResult result) {
        WritableMap map = Arguments.createMap();
        if (result != null) {
            map.putInt("code", result.getCode());
            map.putString("message", result.getMessage());
        }
        return map;
    }
}
