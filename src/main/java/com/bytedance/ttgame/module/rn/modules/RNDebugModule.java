/*
 * Lets JavaScript write and read a debug flag that DebugFlag keeps against the React application
 * context; both calls accept a null promise and then skip the reply.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import g.optional.rn.DebugFlag;

import javax.annotation.Nonnull;

public class RNDebugModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "RNDebugModule";
    public RNDebugModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void setRNDebug(boolean debug, Promise promise) {
        // setRNDebug resolves true whatever value was written.
        DebugFlag.set(getReactApplicationContext(), debug);
        if (promise != null) {
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void getRNDebug(Promise promise){
        if (promise != null) {
            promise.resolve(DebugFlag.get(getReactApplicationContext()));
        }
    }

}
