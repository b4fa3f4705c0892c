/*
 * Gives JavaScript read access to SDK and device state: emulator constants through getConstants,
 * plus promise-based calls for login data, common request parameters, the game role, login status,
 * environment, the secret UID and an emulator check. The getters fetch their values when called,
 * often from services looked up in ModuleManager.INSTANCE, pack them into a WritableMap or native
 * map and resolve. Each getter is bracketed by CallLog start and success entries. showDebugOption
 * posts work to the UI thread, and isEmulator settles its promise from an ISecureService callback
 * instead.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import g.optional.rn.CallLog;
import g.optional.rn.GameRole;
import g.optional.rn.ModuleInfo;
import g.optional.rn.SdkInfo;
import g.wrapper_applog.z;
import g.wrapper_device_register.d;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RNEnvironmentModule extends ReactContextBaseJavaModule  {
    private static final String MODULE_NAME = "RNEnvironmentModule";
    /**
     * Keys of the constants map built by getConstants.
     */
    private static final String IS_EMULATOR = "isEmulator";
    private static final String EMULATOR_BRAND = "emulatorBrand";

    public RNEnvironmentModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put(IS_EMULATOR, RNService.getIsEmulator());
        String emulatorBrand = RNService.getEmulatorBrand();
        // A null brand is exported as an empty string, so JS always reads a string for
        // emulatorBrand.
        constants.put(EMULATOR_BRAND, emulatorBrand == null ? "" : emulatorBrand);
        return constants;
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        CallLog.start(getName() + "-getUserInfo", "");
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        writableMap.putString("sdk_open_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId());
        // channel is "" when getSdkConfig returns null; otherwise getSdkConfig is called a second
        // time to read getChannelOp.
        writableMap.putString("channel", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() == null ? "" : ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        promise.resolve(writableMap);
        CallLog.success(getName() + "-getUserInfo", "");
    }

    @ReactMethod
    public void getCommonParams(Promise promise) {
        CallLog.start(getName() + "-getCommonParams", "");
        Map<String, String> commonParamsMap = new HashMap<>();

        // d.a is handed the map first, so each fixed entry put below replaces any entry with the
        // same key already in the map.
        d.a(commonParamsMap, false);

        commonParamsMap.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        // Built from the default Locale: language "en" with country "US" gives "en_US", and an
        // empty country gives "en_".
        commonParamsMap.put("sdk_language", (Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()));
        commonParamsMap.put("did", z.d());
        // The app id depends only on the flavor: 1781 for the CN flavor and 1782 otherwise, stored
        // as its decimal string.
        commonParamsMap.put("sdk_app_id", String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782));
        // The CN flavor reports getSdkVersion; any other flavor reports getGlobalSdkVersion.
        commonParamsMap.put("sdk_version", FlavorUtilKt.isCnFlavor() ? ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion() :
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        commonParamsMap.put("gumiho_version", ModuleInfo.getInstance().getVersion());

        // makeNativeMap takes a Map<String, Object>, so the entries are copied into one.
        promise.resolve(Arguments.makeNativeMap(new HashMap<String, Object>(commonParamsMap)));
        CallLog.success(getName() + "-getCommonParams", "");
    }

    @ReactMethod
    public void getGameRoleAndServer(Promise promise) {
        CallLog.start(getName() + "-getGameRoleAndServer", "");
        WritableMap writableMap = Arguments.createMap();
        // The static GameRole fields are read at call time, so JS gets whatever values were last
        // stored there.
        writableMap.putString("server_id", GameRole.serverId);
        writableMap.putString("role_id", GameRole.roleId);
        writableMap.putString("role_name", GameRole.roleName);
        promise.resolve(writableMap);
        CallLog.success(getName() + "-getGameRoleAndServer", "");
    }

    @ReactMethod
    public void isLogin(Promise promise) {
        CallLog.start(getName()  + "-isLogin", "");
        WritableMap writableMap = Arguments.createMap();
        // Login is inferred from the unique id: true exactly when getUniqueId returns a non-empty
        // string, false for null or "".
        writableMap.putBoolean("is_login", !TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId()));
        promise.resolve(writableMap);
        CallLog.success(getName()  + "-isLogin", "");
    }

    @ReactMethod
    public void getEnv(Promise promise) {
        CallLog.start(getName()  + "-getEnv", "");
        WritableMap map = Arguments.createMap();
        map.putString("env", ModuleManager.INSTANCE.getService(IMainInternalService.class).getEnv());
        // hostLocation and serverRegion are both filled from SdkInfo.getServerRegion, so they
        // carry the same number.
        map.putInt("hostLocation", SdkInfo.getServerRegion());
        map.putInt("serverRegion", SdkInfo.getServerRegion());
        promise.resolve(map);
        CallLog.success(getName()  + "-getEnv", "");
    }

    @ReactMethod
    public void showDebugOption(final Promise promise) {
        CallLog.start(getName()  + "-showDebugOption", "");
        final ReactApplicationContext applicationContext = getReactApplicationContext();
        final Activity activity = getCurrentActivity();
        // Both the React context and a current activity are required; if either one, or the
        // CatalystInstance, is null, the promise rejects with "failed".
        if (applicationContext != null && activity != null) {
            final CatalystInstance catalystInstance = applicationContext.getCatalystInstance();
            if (catalystInstance != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catalystInstance.showDebugOption();
                    }
                });
                // The promise resolves right after the runnable is posted, without waiting for
                // showDebugOption to run on the UI thread.
                promise.resolve(Arguments.createMap());
            } else {
                promise.reject("failed");
            }
        } else {
            promise.reject("failed");
        }
        CallLog.success(getName()  + "-showDebugOption", "");
    }

    @ReactMethod
    public void isEmulator(final Promise promise) {
        // The CallLog key here is "-isRealGetModel" rather than the method name, and the same key
        // is used in both callback branches.
        CallLog.start(getName()  + "-isRealGetModel", "");
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            @Override
            public void OnSuccess(boolean isEmulator, String brand) {
                if (promise != null) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putBoolean("isEmulator", isEmulator);
                    writableMap.putString("brand", brand);
                    promise.resolve(writableMap);
                }
                CallLog.success(getName()  + "-isRealGetModel", "success");
            }

            @Override
            public void OnFailed(int error, String args) {
                if (promise != null) {
                    // The integer error is turned into the reject code by string concatenation, so
                    // 3 becomes "3".
                    promise.reject(error + "", args);
                }
                CallLog.fail(getName()  + "-isRealGetModel", error + "", args);
            }
        });
    }

    @ReactMethod
    public void getSecretUid(Promise promise) {
        CallLog.start(getName()  + "-getSecretUid", "");
        WritableMap map = Arguments.createMap();
        map.putString("secretUid", SdkInfo.getSecretUid());
        promise.resolve(map);
        CallLog.success(getName()  + "-getSecretUid", "");
    }
}
