/*
 * Runs the app once in Robolectric as the launcher or a VIEW link would, then prints what it
 * shows. With no url system property it uses the package's launch intent. Otherwise it builds a
 * VIEW intent for the link limited to this package and starts whichever activity resolves it. It
 * then advances the main looper two seconds and prints the loaded URL and whether the splash is
 * still shown.
 */
package com.PELNOREL.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as Android would: mvn -B -q test -Dtest=Start [-Durl=LINK]. The plain test command skips it. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = System.getProperty("url");
        Intent intent = url == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        // A null result means no activity in this package declares a filter matching the link, so
        // nothing is started.
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            System.out.println("The app doesn't open " + url);
            return;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Two seconds lets the splash timer run before the splash's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("WebView loaded: " + shadowOf(activity.<android.webkit.WebView>findViewById(R.id.lv1)).getLastLoadedUrl());
        System.out.println("Splash showing: " + activity.findViewById(R.id.splashLayout).isShown());
    }
}
