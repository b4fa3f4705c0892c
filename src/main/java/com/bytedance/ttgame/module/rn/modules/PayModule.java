/*
 * Exposes a payment call to React Native JavaScript. pay checks the promise, the parameter map,
 * the current activity and the pay service's availability, in that order. It then converts the map
 * into a RocketPayInfo on the activity's UI thread and starts the payment through PayHelper. Every
 * outcome is logged through CallLog under "PayModule-pay", and the JS promise is settled from the
 * payment callback. Error codes are "-1" when the pay service is unavailable and "-2" for missing
 * input or activity; a payment that completes resolves the promise whether it succeeded or failed.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import g.optional.rn.CallLog;
import g.optional.rn.PayHelper;

import javax.annotation.Nonnull;

public class PayModule extends ReactContextBaseJavaModule {
    /**
     * Name under which JS finds the module; getName returns it, and it also prefixes every CallLog
     * key in this class.
     */
    private static final String MODULE_NAME = "PayModule";
    public PayModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void pay(final ReadableMap params, final Promise promise) {
        // Without a promise there is no way to reply, so the call only logs and returns.
        if (promise == null) {
            CallLog.fail(getName() + "-pay", "", "promise is null");
            return;
        }
        if (params == null) {
            promise.reject("-2", "params is null");
            CallLog.fail(getName() + "-pay", "", "params is null");
            return;
        }

        // The activity is read once here and captured by the runnable, so the payment runs against
        // the activity that was current when pay was called.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("-2", "activity is null");
            CallLog.fail(getName() + "-pay", "", "activity is null");
            return;
        }

        if (!PayHelper.isAvailable()) {
            promise.reject("-1", "pay service cannot use");
            CallLog.fail(getName() + "-pay", "", "pay service cannot use");
            return;
        }

        // The checks above run on the calling thread, while conversion and the payment start are
        // posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result from toPayInfo is reported with the same "-2" code and message as
                // a null map.
                final RocketPayInfo paymentInfo = PayHelper.toPayInfo(params);
                if (paymentInfo == null) {
                    promise.reject("-2", "params is null");
                    CallLog.fail(getName() + "-pay", "", "params is null");
                    return;
                }

                CallLog.start(getName() + "-pay", params.toString());
                PayHelper.pay(activity, paymentInfo, new IPayCallback<RocketPayResult>() {
                    @Override
                    public void onSuccess(@Nullable RocketPayResult data) {
                        handleSuccess(data);
                    }

                    @Override
                    public void onFailed(@Nullable RocketPayResult error) {
                        handleFailure(error);
                    }

                    public void handleSuccess(@Nullable RocketPayResult data) {
                        CallLog.success(getName() + "-pay", params.toString());
                        promise.resolve(PayHelper.toMap(data));
                    }

                    // A failed payment still resolves the promise with the converted result
                    public void handleFailure(@Nullable RocketPayResult error) {
                        // The log detail falls back to "error is null" so the failure entry always
                        // carries a message, while toMap below still receives the null result.
                        if (error != null) {
                            CallLog.fail(getName() + "-pay", params.toString(), error.toString());
                        } else {
                            CallLog.fail(getName() + "-pay", params.toString(), "error is null");
                        }
                        promise.resolve(PayHelper.toMap(error));
                    }
                });
            }
        });
    }
}
