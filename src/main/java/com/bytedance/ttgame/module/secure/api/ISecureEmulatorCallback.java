/*
 * Receives an emulator check's result: its flag and brand, or an error and its args.
 */
package com.bytedance.ttgame.module.secure.api;

public interface ISecureEmulatorCallback {
    void OnSuccess(boolean isEmulator, String brand);

    void OnFailed(int error, String args);
}
