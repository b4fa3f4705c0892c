/*
 * start builds a Robolectric activity and a React context, then registers each module under its
 * getName. run and RNServiceTest drive the modules through call. call finds a @ReactMethod by
 * name, converts the JSON args to the parameter types and appends an Answer as the Promise.
 * Answers and started Intents print to stdout as they happen, so the output follows call order.
 */
package com.bytedance.ttgame.module.rn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import g.optional.rn.GameRole;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * Plays React Native's part under Robolectric: gives the modules of RNService an activity and a
 * CatalystInstance, prints their names and constants, then runs each call of -Dcalls, a JSON array
 * of [module, method, args...], and prints its answer and any Intent that the activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class RNHostExample {
    Activity activity;
    ReactApplicationContext context;
    /**
     * The LinkedHashMap keeps createNativeModules order; a repeated name would keep the first slot
     * but hold the later module.
     */
    final Map<String, NativeModule> modules = new LinkedHashMap<>();

    void start() {
        // setup moves the activity through create, start and resume, so it can start other
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ReactApplicationContext(activity);
        // Makes this activity the context's current one; tests later pass null here so that
        // modules see no activity.
        context.onHostResume(activity);
        context.initializeWithInstance(new CatalystInstance());
        // Each start builds a new RNService, which asks the secure service for the emulator check
        // again.
        for (NativeModule module : new RNService().createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to stdout, and DebugTree routes Timber, including
        // CallLog, through that Log.
        ShadowLog.stream = System.out;
        Timber.plant(new Timber.DebugTree());
        // An unset property gives null, so the role fields stay null.
        GameRole.serverId = System.getProperty("game.serverId");
        GameRole.roleId = System.getProperty("game.roleId");
        GameRole.roleName = System.getProperty("game.roleName");
        start();
        for (NativeModule module : modules.values()) {
            // Assumes every module extends ReactContextBaseJavaModule; getConstants gives the
            // values a module exposes up front.
            System.out.println(module.getName() + " constants: " + ((ReactContextBaseJavaModule) module).getConstants());
        }
        // The default "[]" runs no calls; for example, -Dcalls=[["RNDebugModule","getRNDebug"]]
        // runs one call.
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            // Re-serialised because call parses text; org.json also accepts the single-quoted form
            // the tests use.
            String call = calls.getJSONArray(i).toString();
            System.out.println(call);
            call(call);
            // Drains every Intent started during this call, so the next call prints only its own.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + intent + " extras: " + intent.getExtras());
            }
        }
    }

    /** Calls [module, method, args...] as React Native does: JS args as the parameter types, then a Promise. */
    Answer call(String jsCall) throws Exception {
        JSONArray call = new JSONArray(jsCall);
        NativeModule module = modules.get(call.getString(0));
        // getMethods includes inherited public methods; the first @ReactMethod with a matching
        // name wins, and overloads are not told apart.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(call.getString(1)) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                // Every parameter except the last takes the JS arg at index i + 2, and a missing
                // arg becomes null through opt.
                for (int i = 0; i + 1 < types.length; i++) {
                    args[i] = convert(call.opt(i + 2), types[i]);
                }
                Answer answer = new Answer();
                // The last parameter always receives the Answer, so only methods ending in a
                // Promise fit this call.
                args[types.length - 1] = answer;
                method.invoke(module, args);
                return answer;
            }
        }
        throw new NoSuchMethodException(jsCall);
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        // JSONObject.NULL is org.json's marker for JSON null, as in ['PayModule','pay',null].
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // Copies only the top-level entries; nested values stay org.json objects when
        // makeNativeMap receives them.
        if (type == ReadableMap.class) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return Arguments.makeNativeMap(map);
        }
        if (type == int.class) {
            // JSON numbers can arrive as Integer or Double; intValue truncates, so 1.9 becomes 1.
            return ((Number) value).intValue();
        }
        // A String parameter gets toString, so 1 becomes "1"; other values, such as Boolean true
        // for setRNDebug, pass unchanged.
        return type == String.class ? value.toString() : value;
    }

    /** The Promise appended to each call: prints and keeps what the module answers. */
    static class Answer implements Promise {
        /**
         * Kept so a test can read it after a later event, such as a DouYinAuth.onResult, resolves
         * the call.
         */
        Object value;
        /**
         * Stored as "code message", for example "-2 params is null"; a null message shows as
         * "null".
         */
        String rejection;

        @Override
        public void resolve(Object value) {
            this.value = value;
            System.out.println("resolve " + value);
        }

        @Override
        public void reject(String code) {
            // A code alone gives "code null", as in "failed null".
            reject(code, (String) null);
        }

        @Override
        public void reject(String code, String message) {
            rejection = code + " " + message;
            System.out.println("reject " + rejection);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            // Uses the throwable's toString, its class and message, or "null".
            reject(code, String.valueOf(throwable));
        }
    }
}
