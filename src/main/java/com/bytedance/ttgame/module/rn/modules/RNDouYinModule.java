/*
 * Bridges a Douyin authorization request from JavaScript. getDouYinAuthCode checks that a map was
 * passed and that DouYinAuth reports support. It then gathers clientKey, scope, state,
 * successActivity and failActivity into a string map and starts DouYinAuth.authorize with the
 * current activity. The promise is settled from the auth callback, resolving with the auth code or
 * rejecting with the callback's own code and message; local checks reject with "-1".
 */
package com.bytedance.ttgame.module.rn.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import g.optional.rn.CallLog;
import g.optional.rn.DouYinAuth;
import g.optional.rn.DouYinConfig;
import g.optional.rn.MapUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class RNDouYinModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "RNDouYinModule";
    private static final String TAG = "RNDouYinModule";
    public RNDouYinModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getDouYinAuthCode (ReadableMap map, final Promise promise) {
        if (map == null) {
            CallLog.fail(getName() + "-getDouYinAuthCode", "", "params is null");
            promise.reject("-1", "params is null");
            return;
        }

        // The map's string form is kept as the CallLog detail for every log entry of this call.
        String params = map.toString();
        CallLog.start(getName() + "-getDouYinAuthCode", params);
        Timber.tag(TAG).i("call native method : getDouYinAuthCode, request:" + map);

        if (DouYinAuth.isSupported()) {
            String clientKey = null;
            // A clientKey in the map wins; when it is absent or empty, the key DouYinConfig gives
            // for the current activity is used, so {clientKey: ""} falls back the same as no key
            // at all.
            if (map.hasKey("clientKey")) {
                clientKey = map.getString("clientKey");
            }
            if (TextUtils.isEmpty(clientKey)) {
                clientKey = DouYinConfig.getClientKey(getCurrentActivity());
            }
            // scope is the only key that must be present; the other three are read through MapUtil.getString.
            if (!map.hasKey("scope")) {
                CallLog.fail(getName() + "-getDouYinAuthCode", params, "scope is empty");
                promise.reject("-1", "scope is empty");
                return;
            }
            String scope = map.getString("scope");
            String state = MapUtil.getString(map, "state");
            String successActivity = MapUtil.getString(map, "successActivity");
            String failActivity = MapUtil.getString(map, "failActivity");
            // All five keys are put even when a value is null, so the receiver sees the same key
            // set on every call.
            Map<String, String> param = new HashMap<>();
            param.put("clientKey", clientKey);
            param.put("scope", scope);
            param.put("state", state);
            param.put("successActivity", successActivity);
            param.put("failActivity", failActivity);
            // The promise is captured by this callback and settled only from it, never directly by
            // this method on the supported path.
            DouYinAuth.authorize(getCurrentActivity(), param, new DouYinAuth.Callback() {
                @Override
                public void onSuccess(String authCode) {
                    promise.resolve(authCode);
                }

                @Override
                public void onFailed(String code, String message) {
                    promise.reject(code, message);
                }
            });
        } else {
            CallLog.fail(getName() + "-getDouYinAuthCode", params, "not support");
            promise.reject("-1", "not support");
        }
        CallLog.success(getName() + "-getDouYinAuthCode", params);
    }
}
