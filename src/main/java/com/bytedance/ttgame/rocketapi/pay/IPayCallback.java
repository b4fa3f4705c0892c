/*
 * Receives a payment's outcome; success and failure carry the same type T.
 */
package com.bytedance.ttgame.rocketapi.pay;

public interface IPayCallback<T> {
    void onSuccess(T data);

    void onFailed(T error);
}
