/*
 * Forwards analytics and monitoring events from JavaScript to native logging. trackEvent turns the
 * parameter map into a JSONObject and sends it through AppLogNewUtils.onEventV3. monitorEvent
 * builds three JSON objects and passes them to tt.b and then to ISdkMonitorLogService. Each call
 * resolves true once its sends return, and rejects with "-1" if one of them throws.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ss.android.common.lib.AppLogNewUtils;

import g.wrapper_apm.tt;

import javax.annotation.Nonnull;

import org.json.JSONObject;

import timber.log.Timber;

public class RNEventModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "RNEventModule";
    private static final String TAG = "RNEventModule";
    public RNEventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void trackEvent(String eventName, ReadableMap params,  final Promise promise) {
        // Only params is checked; eventName is passed on as received.
        if (params == null) {
            promise.reject("-1", "params is null");
            return;
        }
        Timber.tag(TAG).i("call native method : trackEvent, request:" + eventName + "&" + params);
        // toHashMap turns the ReadableMap into plain Java maps, lists and values that JSONObject
        // can wrap.
        JSONObject json = new JSONObject(params.toHashMap());
        try {
            AppLogNewUtils.onEventV3(eventName, json);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("-1", "trackEvent fail");
        }
    }

    @ReactMethod
    public void monitorEvent(String log_type, ReadableMap metricObject, ReadableMap categoryObject, ReadableMap extraObject, Promise promise) {
        // A missing map becomes an empty JSONObject, so both receivers always get three non-null
        // objects.
        JSONObject metricJson = metricObject != null ? new JSONObject(metricObject.toHashMap()) : new JSONObject();
        JSONObject categoryJson = categoryObject != null ? new JSONObject(categoryObject.toHashMap()) : new JSONObject();
        JSONObject extraJson = extraObject != null ? new JSONObject(extraObject.toHashMap()) : new JSONObject();

        try {
            // The same three objects go first to tt.b and then to the monitor service; if tt.b
            // throws, the service call is skipped and the promise rejects.
            tt.b(log_type, metricJson, categoryJson, extraJson);
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                    .monitorEvent(log_type, metricJson, categoryJson, extraJson);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("-1", "monitorEvent fail");
        }
    }
}
