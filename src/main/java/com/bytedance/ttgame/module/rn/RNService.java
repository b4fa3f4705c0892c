/*
 * Builds new PayModule, RNDebugModule, RNDouYinModule, RNEnvironmentModule, RNEventModule and
 * RNHttpRequestModule instances for each React context it is given. It exposes the emulator answer
 * through static getters, so other code can read it without holding an RNService.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.rn.modules.PayModule;
import com.bytedance.ttgame.module.rn.modules.RNDebugModule;
import com.bytedance.ttgame.module.rn.modules.RNDouYinModule;
import com.bytedance.ttgame.module.rn.modules.RNEnvironmentModule;
import com.bytedance.ttgame.module.rn.modules.RNEventModule;
import com.bytedance.ttgame.module.rn.modules.RNHttpRequestModule;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * The package that React Native asks for this module's six bridge modules. It asks the secure
 * service once whether the device is an emulator; after a failure the answer stays false and null.
 */
public class RNService implements ReactPackage {
    /**
     * Static, so every RNService shares one answer; only OnSuccess writes it, and it is false by
     * default.
     */
    private static boolean isEmulator;
    private static String emulatorBrand;

    public RNService() {
        // The answer reaches only the static fields through the callback; the constructor keeps
        // nothing of its own.
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            @Override
            public void OnSuccess(boolean emulator, String brand) {
                isEmulator = emulator;
                emulatorBrand = brand;
            }

            // The error code and args are dropped here.
            @Override
            public void OnFailed(int error, String args) {
            }
        });
    }

    public static boolean getIsEmulator() {
        return isEmulator;
    }

    public static String getEmulatorBrand() {
        return emulatorBrand;
    }

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // The host receives the modules in this order; RNServiceTest checks it through their
        // names.
        return Arrays.asList(new PayModule(reactContext), new RNDebugModule(reactContext),
                new RNDouYinModule(reactContext), new RNEnvironmentModule(reactContext),
                new RNEventModule(reactContext), new RNHttpRequestModule(reactContext));
    }
}
