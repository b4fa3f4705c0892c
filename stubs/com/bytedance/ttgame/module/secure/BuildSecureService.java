/*
 * Stand-in for the SDK's secure service, which the SDK that loads this module hands in: the
 * emulator check, computed from android.os.Build.
 */
package com.bytedance.ttgame.module.secure;

import android.os.Build;

import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;

public class BuildSecureService implements ISecureService {
    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
        callback.OnSuccess(emulator, Build.BRAND);
    }
}
