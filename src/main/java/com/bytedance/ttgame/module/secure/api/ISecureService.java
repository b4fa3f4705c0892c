/*
 * Runs an emulator check and reports the result to the given callback.
 */
package com.bytedance.ttgame.module.secure.api;

public interface ISecureService {
    void isEmulatorBackUp(ISecureEmulatorCallback callback);
}
