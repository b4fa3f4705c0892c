/* Stand-in for React Native's bridge, the host: only what this module calls. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The modules' context, to which the host gives the current activity and the CatalystInstance. */
public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;
    private CatalystInstance catalystInstance;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance instance) {
        catalystInstance = instance;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}
