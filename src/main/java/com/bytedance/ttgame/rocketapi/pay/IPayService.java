/*
 * Starts a payment from an activity with the given pay info and answers through the callback.
 */
package com.bytedance.ttgame.rocketapi.pay;

import android.app.Activity;

public interface IPayService {
    void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback);
}
