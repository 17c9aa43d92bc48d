/*
 * Stand-in for the push SDK's (OneSignal's) implementation class, under the name the app's minified
 * build gives it. The push service can't be reached here: initWithContext keeps what it is given and
 * logs that push is set up for that app id.
 */
package com.onesignal.internal;

import android.content.Context;
import android.util.Log;

public class d0_2 {

    private Context context;
    private String appId;

    public void initWithContext(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        Log.i("OneSignal", "push set up for app id " + appId);
    }
}
