/* Stand-in for React Native's bridge, the host: only what this module calls. */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}
