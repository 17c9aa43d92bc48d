/*
 * Robolectric tests that drive MainActivity through its intents, menu buttons, back handling,
 * pull-to-refresh, offline banner, file chooser, downloads, push setup and lifecycle. They check
 * the WebView's last loaded URL and the visibility of views. Most tests build their activity
 * through start, which keeps the controller so later steps can pause, stop or rotate that same
 * activity. Main-looper time is advanced by hand, so timed behaviour such as the splash and the
 * back-press window can be checked to the millisecond.
 */
package com.PELNOREL.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The URL the activity falls back to when an intent carries no usable link; tests expect it
     * exactly, trailing slash included.
     */
    private static final String MAIN_URL = "http://203.0.113.10/";

    /**
     * Set by start and read by tests that change the lifecycle or configuration after setup.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so views and listeners are in
        // place on return.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static String loaded(MainActivity activity) {
        // Reads the shadow's record of the last loadUrl call; no real page is fetched.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static <T extends View> T view(MainActivity activity, String id) {
        // Looks up views by resource name at run time, so menu buttons are found from their id
        // strings alone.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void launcherLoadsMainUrlUnderASplashThatGoesAfterTwoSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ShadowChoreographer.setPaused(true); // else Robolectric runs the menu's 4.6 s of animations at once
        // The lifecycle stops at resume, so the two-second splash timer is measured from this
        // point.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().start().resume().get();
        assertEquals(MAIN_URL, loaded(activity));
        // At 1999 ms the splash must still show, and one more millisecond hides it, which pins the
        // delay at exactly 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
    }

    @Test
    public void deepLinkOpensAtOnceAndOtherDataFallsBackToMainUrl() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://203.0.113.10/paito-warna-china/"));
        Context context = RuntimeEnvironment.getApplication();
        // Checks that the manifest filter routes this https link to MainActivity before testing
        // what the activity does with it.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Only create is run, so the link must already be loaded and the splash hidden by the end
        // of onCreate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).create().get();
        assertEquals(link.getDataString(), loaded(activity));
        assertEquals(View.GONE, activity.splashLayout.getVisibility());

        // A VIEW intent whose data is not a web link falls back to the main URL.
        activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@example.org")));
        assertEquals(MAIN_URL, loaded(activity));
    }

    @Test
    public void menuLinksLoadTheirPagesAndTheWebViewShowsOncePageFinished() {
        MainActivity activity = start(null);
        // Each pair is a menu button's resource name and the exact URL its click must load.
        String[][] links = {{"mainBtn1", MAIN_URL}, {"homeBtn", MAIN_URL},
                {"mainBtn4", "https://images.example/jadwal%2Bpasaran.png"},
                {"mainBtn5", "http://203.0.113.10/table-shio-2022/"},
                {"mainBtn6", "http://203.0.113.10/bukti-jp-examplebrand/"},
                {"mainBtn9", "https://poems.example/"}, {"mainBtn10", "https://203.0.113.30/rtp-slot/"},
                {"liveChatBtn", "https://direct.lc.chat/LIVECHAT_LICENSE_ID"}};
        for (String[] link : links) {
            // The data panel is opened before every click, and each click must leave it hidden
            // again.
            view(activity, "mainBtn3").performClick();
            view(activity, link[0]).performClick();
            assertEquals(link[1], loaded(activity));
            assertEquals(View.GONE, activity.dataPanel.getVisibility());
        }
        // Loads alone leave the WebView hidden until its client reports a finished page.
        assertEquals(View.GONE, activity.webView.getVisibility());
        // Calls the registered WebViewClient directly, since no real page finishes loading under
        // Robolectric.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, loaded(activity));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void menuButtonsToggleTheirPanelsOneAtATime() {
        MainActivity activity = start(null);
        // Buttons and panels share an index: clicking buttons[i] must show only panels[i] and hide
        // the other three.
        String[] buttons = {"mainBtn3", "mainBtn2", "mainBtn8", "mainBtn7"};
        View[] panels = {activity.dataPanel, activity.paitoPanel, activity.prediksiPanel, activity.privacyPanel};
        for (int i = 0; i < buttons.length; i++) {
            view(activity, buttons[i]).performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
        // A second click on the open panel's button hides it again, so each button toggles its
        // panel.
        view(activity, "mainBtn7").performClick();
        assertEquals(View.GONE, activity.privacyPanel.getVisibility());
    }

    @Test
    public void panelButtonsOpenTheirMarketsPages() {
        MainActivity activity = start(null);
        RelativeLayout[] panels = {activity.dataPanel, activity.paitoPanel, activity.prediksiPanel};
        String[] opens = {"mainBtn3", "mainBtn2", "mainBtn8"};
        String[] pages = {"/data-togel-", "/paito-warna-", "/prediksi-togel-"};
        for (int p = 0; p < panels.length; p++) {
            // Each panel's first child holds, as its own first child, the group of 21 market
            // buttons; the test depends on this nesting.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) panels[p].getChildAt(0)).getChildAt(0);
            assertEquals(21, buttons.getChildCount());
            for (int i = 0; i < 21; i++) {
                // The panel is reopened before every button because each button click hides it.
                view(activity, opens[p]).performClick();
                Button button = (Button) buttons.getChildAt(i);
                button.performClick();
                // The expected page slug is the button text in lower case with spaces turned into
                // hyphens, so a data-panel label "Foo Bar" must load a URL ending in
                // /data-togel-foo-bar/.
                String market = button.getText().toString().toLowerCase().replace(' ', '-');
                assertTrue(loaded(activity), loaded(activity).endsWith(pages[p] + market + "/"));
                assertEquals(View.GONE, panels[p].getVisibility());
            }
        }
    }

    @Test
    public void backGoesBackInHistoryElseToastsAndASecondBackWithinTwoSecondsLeaves() {
        MainActivity activity = start(null);
        // Two history entries let the WebView go back, so the first back press calls goBack
        // instead of showing the toast.
        shadowOf(activity.webView).pushEntryToHistory(MAIN_URL);
        shadowOf(activity.webView).pushEntryToHistory("http://203.0.113.10/table-shio-2022/");
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // With no earlier page left, back shows the exit toast instead of leaving.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After the full two seconds the window has closed, so the next press only opens a new one
        // and the activity stays; the press right after it then finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndTheSpinnerStopsWhenThePageHasFinished() throws Exception {
        MainActivity activity = start(null);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field, so this test depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on by hand, because calling onRefresh directly skips the gesture
        // that would start it.
        activity.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, loaded(activity));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void offlineBannerShowsWhileTheNetworkIsDownAndItsButtonsRetryOrExit() {
        MainActivity activity = start(null);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore connectivity later, since the test sets the active network to null to
        // simulate going offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Sends the system connectivity broadcast and idles the main looper so that registered
        // receivers run before the asserts.
        Runnable broadcast = () -> {
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(getMainLooper()).idle();
        };
        // Online with the banner hidden, a broadcast must not trigger a reload.
        broadcast.run();
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast.run();
        assertEquals(View.VISIBLE, activity.bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        assertEquals(activity.getString(R.string.no_internet_title), activity.titleText.getText().toString());
        assertEquals(activity.getString(R.string.no_internet_subtitle), activity.subtitleText.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Two online broadcasts give only one reload: the first hides the banner, so the second
        // finds it gone and does nothing.
        broadcast.run();
        broadcast.run();
        assertEquals(View.GONE, activity.overlayView.getVisibility());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast.run();
        // rightButton hides the banner and reloads, which makes the second reload.
        activity.rightButton.performClick();
        assertEquals(View.GONE, activity.bannerLayout.getVisibility());
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());

        // After pause and stop, an offline broadcast must leave the banner hidden.
        controller.pause().stop();
        broadcast.run();
        assertEquals(View.GONE, activity.bannerLayout.getVisibility());
        // leftButton finishes the activity.
        activity.leftButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileInputAsksForTheCameraThenHandsThePickedOrCapturedFileToThePage() {
        MainActivity activity = start(null);
        // as on a device, the public Pictures folder lies in external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> callback = received::add;

        // Without camera permission the chooser is refused: the call returns false, shows the
        // permission panel and requests CAMERA.
        assertFalse(chrome.onShowFileChooser(activity.webView, callback, null));
        assertEquals(View.VISIBLE, activity.permissionPanel.getVisibility());
        var asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted in the shadow first and the result is then delivered by hand,
        // since Robolectric shows no system dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.permissionPanel.getVisibility());

        // With permission granted, the chooser starts under request code 1.
        assertTrue(chrome.onShowFileChooser(activity.webView, callback, null));
        var chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Uri picked = Uri.parse("content://files/report.pdf");
        // A picked file arrives as the result intent's data and reaches the page callback as a
        // one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(0));

        chrome.onShowFileChooser(activity.webView, callback, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The camera option is carried in EXTRA_INITIAL_INTENTS and writes through a content URI
        // from the FileProvider.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // A camera capture returns no data intent, so the activity must hand the page
        // pendingFileUrl, the photo's file: URI, instead.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("file", received.get(1)[0].getScheme());
        assertEquals(activity.pendingFileUrl, received.get(1)[0].toString());
        activity.onActivityResult(2, Activity.RESULT_OK, null); // another request, no chooser pending
        assertEquals(2, received.size());
    }

    @Test
    public void downloadIsEnqueuedInDownloadManagerAndAToastSaysSo() {
        MainActivity activity = start(null);
        String url = "http://203.0.113.10/files/report.pdf";
        // With a null Content-Disposition, the file name comes from the URL and the MIME type,
        // giving report.pdf.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", null, "application/pdf", 10);
        var downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        var request = shadowOf(downloads.getRequest(0));
        assertEquals(url, request.getUri().toString());
        // Only the suffix is checked, because the external storage root differs between
        // environments.
        assertTrue(request.getDestination().toString().endsWith("/Download/report.pdf"));
        assertEquals("Downloading report.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startInitialisesPushWithTheManifestAppIdOnlyWhenSet() {
        // Debug logging makes OneSignal log its initWithContext call, which the test counts
        // instead of inspecting SDK state.
        OneSignal.getDebug().setLogLevel(LogLevel.DEBUG);
        MainActivity activity = start(null);
        // Exactly one init call is logged, ending with the app id read from the manifest metadata.
        assertEquals(1, initLogs("appId: ONESIGNAL_APP_ID)"));

        ShadowLog.reset();
        // Blanking the onesignal_app_id metadata in the package info must stop the next activity
        // start from initialising at all.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("onesignal_app_id", "");
        start(null);
        assertEquals(0, initLogs(")"));
    }

    private static long initLogs(String end) {
        // Counts OneSignal-tagged logs of an init call whose message ends with the given text;
        // passing ")" matches any such call.
        return ShadowLog.getLogsForTag("OneSignal").stream()
                .filter(log -> log.msg.contains("initWithContext(context: ") && log.msg.endsWith(end)).count();
    }

    @Test
    public void rotationAndTheLifecycleKeepThePageAndCookies() {
        MainActivity activity = start(null);
        view(activity, "mainBtn5").performClick();
        // Copies the current configuration and changes only the orientation, so the change is a
        // pure rotation.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Getting the same instance back shows the activity handles the rotation itself rather
        // than being recreated.
        assertSame(activity, controller.get());
        // Cookies are turned off here, so the assert below shows that the lifecycle round trip
        // turns them back on.
        CookieManager.getInstance().setAcceptCookie(false);
        controller.pause().stop().start().resume();
        // The page opened before the rotation is still the last loaded URL after the lifecycle
        // round trip.
        assertEquals("http://203.0.113.10/table-shio-2022/", loaded(activity));
        assertTrue(CookieManager.getInstance().acceptCookie());
    }
}
