/*
 * Stand-in for the SDK's billing, which is not rebuilt here: every payment answers unpaid, through
 * onFailed, until a test's own call to setPaid(true).
 */
package com.bytedance.ttgame.rocketapi.pay;

import android.app.Activity;
import android.util.Log;

public class UnpaidPayService implements IPayService {
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        UnpaidPayService.paid = paid;
    }

    @Override
    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        Log.i("Billing", "pay for " + payInfo.getProductId() + ", paid: " + paid);
        if (paid) {
            callback.onSuccess(new RocketPayResult(0, "paid"));
        } else {
            callback.onFailed(new RocketPayResult(-1, "unpaid: billing is a stand-in"));
        }
    }
}
