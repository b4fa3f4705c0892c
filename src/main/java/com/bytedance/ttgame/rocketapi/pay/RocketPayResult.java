/*
 * Holds a payment's outcome as an immutable code and message; toString shows both, for example
 * RocketPayResult{code=0, message=paid}.
 */
package com.bytedance.ttgame.rocketapi.pay;

public class RocketPayResult {
    private final int code;
    private final String message;

    public RocketPayResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RocketPayResult{code=" + code + ", message=" + message + "}";
    }
}
