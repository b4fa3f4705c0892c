/*
 * Lets JavaScript make HTTP requests through HttpRequest.send. sendRequest flattens the data and
 * headers maps into string-to-string maps and also passes the data as JSON text. The promise is
 * then settled from the HttpRequest callback: a response resolves it, a failure message rejects
 * with "-1" and an exception rejects with "-2". Each outcome is logged to CallLog under
 * "RNHttpRequestModule-getRequest" together with a summary of the request.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import g.optional.rn.CallLog;
import g.optional.rn.HttpRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RNHttpRequestModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "RNHttpRequestModule";
    private static final String TAG = "RNHttpRequestModule";
    public RNHttpRequestModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void sendRequest(String url, String method, ReadableMap data, ReadableMap headers, int isJson, final Promise promise) {
        // This summary is the CallLog detail for the start entry and for whichever callback fires.
        String params = "url:" + url + "&type:" + method + "&data:" + data + "&header:" + headers + "&isJson:" + isJson;
        CallLog.start(getName() + "-getRequest", params);
        Timber.tag(TAG).i("call native method : getRequest, request" + params);
        Map<String, String> dataMap = null;
        JSONObject paramJson = null;
        // When data is null, dataMap stays null and "" is passed in place of its JSON text.
        if (data != null) {
            dataMap = new HashMap<>();
            paramJson = new JSONObject(data.toHashMap());
            Iterator<String> keys = paramJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Each value is stored as its toString, and React Native hands numbers over as
                    // doubles, so {page: 2} becomes "2.0" and a nested map becomes its JSON text.
                    dataMap.put(key, paramJson.get(key).toString());
                } catch (JSONException e) {

                }
            }
        }

        Map<String, String> headerMap = null;
        // Headers are flattened the same way, and a null headers argument leaves headerMap null.
        if (headers != null) {
            headerMap = new HashMap<>();
            JSONObject headerJson = new JSONObject(headers.toHashMap());
            Iterator<String> keys = headerJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    headerMap.put(key, headerJson.get(key).toString());
                } catch (JSONException e) {
                }
            }
        }

        // isJson is forwarded to HttpRequest.send unchanged as an int.
        HttpRequest.send(url, method, dataMap, headerMap,
            paramJson == null ? "" : paramJson.toString(), isJson, new HttpRequest.Callback() {
                @Override
                public void onSuccess(Object response) {
                    promise.resolve(response);
                    CallLog.success(getName() + "-getRequest", params);
                }

                @Override
                public void onFailed(String message) {
                    promise.reject("-1", message);
                    CallLog.fail(getName() + "-getRequest", params, message);
                }

                @Override
                public void onError(Exception error) {
                    promise.reject("-2", error);
                    CallLog.fail(getName() + "-getRequest", params, error == null ? "" : error.getMessage());
                }
            });
    }
}
