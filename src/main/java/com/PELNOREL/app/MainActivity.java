/*
 * Hosts one WebView that shows a site named by a string resource, plus overlay panels of buttons
 * that each load a fixed address into that same WebView. Click handlers taking the clicked View
 * either toggle one panel, closing the others first, or call one of four loader methods that hide
 * the WebView, start the load and close every panel. onCreate configures the WebView and wires its
 * client, chrome client, download listener, pull-to-refresh and two side buttons. It then loads a
 * deep link or the main address and may start push messaging. Lifecycle methods pair receiver
 * registration and cookie syncing, and onActivityResult returns picked or captured files through
 * the stored file-chooser callback.
 */
package com.PELNOREL.app;

import network.NetworkChangeReceiver;

import web.ButtonClickListener;
import web.ChromeClientImpl;
import web.DownloadListenerImpl;
import web.WebClientImpl;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.onesignal.OneSignal;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends BaseActivity {

    // Our android network change listener
    public final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(1, this);
    public View overlayView;
    public WebView webView;
    // SwipeRefreshLayout
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView titleText;
    public TextView subtitleText;
    // LinearLayout to hold permission errors
    public LinearLayout permissionPanel;
    public LinearLayout bannerLayout;
    public LinearLayout splashLayout;
    // For hiding and showing seperate panels
    public RelativeLayout firstPanel;
    public RelativeLayout dataPanel;
    public RelativeLayout paitoPanel;
    public RelativeLayout prediksiPanel;
    public RelativeLayout privacyPanel;
    /**
     * True only during the two seconds after a first BACK press at the start of the WebView
     * history; onBackPressed reads it to decide whether to exit.
     */
    public boolean backPressedOnce = false;
    // File chooser variables
    public ValueCallback filePathCallback;
    /**
     * Used as the result when the returning intent carries no data URI, as happens when a camera
     * writes to a prepared file instead of returning one.
     */
    public String pendingFileUrl;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The prefix is "img_", the current time in the pattern yyyyMMdd_HHmmss and an underscore.
     * File.createTempFile appends random characters and ".jpg", so two files made in the same
     * second still get distinct names. The empty file is created in the shared Pictures directory,
     * and an IOException reaches the caller if it cannot be created.
     */
    public static File createImageFile(MainActivity activity) throws IOException {
        String prefix = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + '_';
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(prefix, ".jpg", storageDir);
    }

    public Button leftButton, rightButton;
    public CoordinatorLayout rootLayout;

    /**
     * Sets a panel to GONE only if it is VISIBLE, so an INVISIBLE panel keeps that state. The
     * panel fields are assigned late in onCreate, so calling this before then throws
     * NullPointerException.
     */
    public final void hideAllPanels() {
        if (firstPanel.getVisibility() == View.VISIBLE)
            firstPanel.setVisibility(View.GONE);
        if (dataPanel.getVisibility() == View.VISIBLE)
            dataPanel.setVisibility(View.GONE);
        if (paitoPanel.getVisibility() == View.VISIBLE)
            paitoPanel.setVisibility(View.GONE);
        if (prediksiPanel.getVisibility() == View.VISIBLE)
            prediksiPanel.setVisibility(View.GONE);
        if (privacyPanel.getVisibility() == View.VISIBLE)
            privacyPanel.setVisibility(View.GONE);
    }

    /**
     * The WebView is made GONE before the load begins, and no method in this class sets it back to
     * VISIBLE. Panels close after the load starts, so the menu vanishes at once while the page
     * loads behind it.
     */
    public final void openLink(String url) {
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
        hideAllPanels();
    }

    /**
     * Same body as openLink; the data, paito and prediksi loaders give each panel's buttons their
     * own entry point.
     */
    public final void openDataPage(String url) {
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
        hideAllPanels();
    }

    public final void openPaitoPage(String url) {
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
        hideAllPanels();
    }

    public final void openPrediksiPage(String url) {
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
        hideAllPanels();
    }

    /**
     * Loads the main address from the string resource without hiding the WebView, unlike the
     * loaders above; mainBtn1 runs the same two steps in the other order, with the same end state.
     */
    public void homeBtn(View view) {
        hideAllPanels();
        webView.loadUrl(getString(R.string.main_url));
    }

    public void mainBtn1(View view) {
        webView.loadUrl(getString(R.string.main_url));
        hideAllPanels();
    }

    /**
     * If the paito panel is GONE, all panels are closed first so only one shows, and then this one
     * is shown; otherwise, whether VISIBLE or INVISIBLE, it is set GONE. For example, with the
     * data panel open, a tap closes data and opens paito; a second tap closes paito and leaves
     * none open.
     */
    public void mainBtn2(View view) {
        if (paitoPanel.getVisibility() == View.GONE) {
            hideAllPanels();
            paitoPanel.setVisibility(View.VISIBLE);
        } else {
            paitoPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle pattern as mainBtn2, applied to the data panel.
     */
    public void mainBtn3(View view) {
        if (dataPanel.getVisibility() == View.GONE) {
            hideAllPanels();
            dataPanel.setVisibility(View.VISIBLE);
        } else {
            dataPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Buttons 4, 5, 6, 9 and 10 load fixed addresses through openLink, which also closes any open
     * panel.
     */
    public void mainBtn4(View view) {
        openLink("https://images.example/jadwal%2Bpasaran.png");
    }

    public void mainBtn5(View view) {
        openLink("http://203.0.113.10/table-shio-2022/");
    }

    public void mainBtn6(View view) {
        openLink("http://203.0.113.10/bukti-jp-examplebrand/");
    }

    /**
     * Same toggle pattern, applied to the prediksi panel.
     */
    public void mainBtn8(View view) {
        if (prediksiPanel.getVisibility() == View.GONE) {
            hideAllPanels();
            prediksiPanel.setVisibility(View.VISIBLE);
        } else {
            prediksiPanel.setVisibility(View.GONE);
        }
    }

    public void mainBtn9(View view) {
        openLink("https://poems.example/");
    }

    public void mainBtn10(View view) {
        openLink("https://203.0.113.30/rtp-slot/");
    }

    //prediksi toto
    public void mainPrediksiBtn1(View view) {
        // The first thirteen prediksi buttons share one host over plain HTTP; numbers 14 to 21
        // further down use a second host over HTTPS.
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-hongkong/");
    }

    public void mainPrediksiBtn2(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-singapore/");
    }

    public void mainPrediksiBtn3(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-sydney/");
    }

    public void mainPrediksiBtn4(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-sydney-night/");
    }

    public void mainPrediksiBtn5(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-toto-macau/");
    }

    public void mainPrediksiBtn6(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-china/");
    }

    public void mainPrediksiBtn7(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-cambodia/");
    }

    public void mainPrediksiBtn8(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-taiwan/");
    }

    public void mainPrediksiBtn9(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-watford/");
    }

    public void mainPrediksiBtn10(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-chonburi/");
    }

    public void mainPrediksiBtn11(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-dewata/");
    }

    public void mainPrediksiBtn12(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-benin/");
    }

    public void mainPrediksiBtn13(View view) {
        openPrediksiPage("http://203.0.113.10/category/prediksi-togel/prediksi-togel-toshima/");
    }

    //paitos toto
    public void mainPaitoBtn1(View view) {
        // The paito buttons follow the same split: 1 to 13 on one host over HTTP, and 14 to 21 on
        // the second host over HTTPS.
        openPaitoPage("http://203.0.113.10/paito-warna-hongkong/");
    }

    public void mainPaitoBtn2(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-singapore/");
    }

    public void mainPaitoBtn3(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-sydney/");
    }

    public void mainPaitoBtn4(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-sydney-night/");
    }

    public void mainPaitoBtn5(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-toto-macau/");
    }

    public void mainPaitoBtn6(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-china/");
    }

    public void mainPaitoBtn7(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-cambodia/");
    }

    public void mainPaitoBtn8(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-taiwan/");
    }

    public void mainPaitoBtn9(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-watford/");
    }

    public void mainPaitoBtn10(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-chonburi/");
    }

    public void mainPaitoBtn11(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-dewata/");
    }

    public void mainPaitoBtn12(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-benin/");
    }

    public void mainPaitoBtn13(View view) {
        openPaitoPage("http://203.0.113.10/paito-warna-toshima/");
    }

    //data keluaran
    public void mainDataBtn1(View view) {
        // Data buttons 1 to 13 use the first host over HTTP; 14 to 21 use the second host over
        // HTTPS.
        openDataPage("http://203.0.113.10/data-togel-hongkong/");
    }

    public void mainDataBtn2(View view) {
        openDataPage("http://203.0.113.10/data-togel-singapore/");
    }

    public void mainDataBtn3(View view) {
        openDataPage("http://203.0.113.10/data-togel-sydney/");
    }

    public void mainDataBtn4(View view) {
        openDataPage("http://203.0.113.10/data-togel-sydney-night/");
    }

    public void mainDataBtn5(View view) {
        openDataPage("http://203.0.113.10/data-togel-toto-macau/");
    }

    public void mainDataBtn6(View view) {
        openDataPage("http://203.0.113.10/data-togel-china/");
    }

    public void mainDataBtn7(View view) {
        openDataPage("http://203.0.113.10/data-togel-cambodia/");
    }

    public void mainDataBtn8(View view) {
        openDataPage("http://203.0.113.10/data-togel-taiwan/");
    }

    public void mainDataBtn9(View view) {
        openDataPage("http://203.0.113.10/data-togel-watford/");
    }

    public void mainDataBtn10(View view) {
        openDataPage("http://203.0.113.10/data-togel-chonburi/");
    }

    public void mainDataBtn11(View view) {
        openDataPage("http://203.0.113.10/data-togel-dewata/");
    }

    public void mainDataBtn12(View view) {
        openDataPage("http://203.0.113.10/data-togel-benin/");
    }

    public void mainDataBtn13(View view) {
        openDataPage("http://203.0.113.10/data-togel-toshima/");
    }

    public void mainDataBtn14(View view) {
        openDataPage("https://203.0.113.20/data-togel-singapore-night/");
    }

    public void mainDataBtn15(View view) {
        openDataPage("https://203.0.113.20/data-togel-china-night/");
    }

    public void mainDataBtn16(View view) {
        openDataPage("https://203.0.113.20/data-togel-cambodia-night/");
    }

    public void mainDataBtn17(View view) {
        openDataPage("https://203.0.113.20/data-togel-japan-pools/");
    }

    public void mainDataBtn18(View view) {
        openDataPage("https://203.0.113.20/data-togel-jakarta/");
    }

    public void mainDataBtn19(View view) {
        openDataPage("https://203.0.113.20/data-togel-jowo/");
    }

    public void mainDataBtn20(View view) {
        openDataPage("https://203.0.113.20/data-togel-nusantara/");
    }

    public void mainDataBtn21(View view) {
        openDataPage("https://203.0.113.20/data-togel-grab-pools/");
    }

    //live chat support
    public void liveChatBtn(View view) {
        // Opens the chat page inside this same WebView through openLink rather than handing it to
        // another app.
        openLink("https://direct.lc.chat/LIVECHAT_LICENSE_ID");
    }

    //paitos toto------------------------------------------------------------------------
    public void mainPaitoBtn14(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-singapore-night/");
    }
    public void mainPaitoBtn15(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-china-night/");
    }
    public void mainPaitoBtn16(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-cambodia-night/");
    }
    public void mainPaitoBtn17(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-japan-pools/");
    }
    public void mainPaitoBtn18(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-jakarta/");
    }
    public void mainPaitoBtn19(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-jowo/");
    }
    public void mainPaitoBtn20(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-nusantara/");
    }
    public void mainPaitoBtn21(View view) {
        openPaitoPage("https://203.0.113.20/paito-warna-grab-pools/");
    }

    //prediksi toto------------------------------------------------------------
    public void mainPrediksiBtn14(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-singapore-night/");
    }
    public void mainPrediksiBtn15(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-china-night/");
    }
    public void mainPrediksiBtn16(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-cambodia-night/");
    }
    public void mainPrediksiBtn17(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-japan-pools/");
    }
    public void mainPrediksiBtn18(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-jakarta/");
    }
    public void mainPrediksiBtn19(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-jowo/");
    }
    public void mainPrediksiBtn20(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-nusantara/");
    }
    public void mainPrediksiBtn21(View view) {
        openPrediksiPage("https://203.0.113.20/category/prediksi-togel/prediksi-togel-grab-pools/");
    }

    public void privacyBtn(View view) {
        // Same toggle pattern, applied to the privacy panel.
        if (privacyPanel.getVisibility() == View.GONE) {
            hideAllPanels();
            privacyPanel.setVisibility(View.VISIBLE);
        } else {
            privacyPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Goes back in the WebView history, or leaves the app when BACK is pressed
     * a second time within two seconds
     */
    @Override
    public final void onBackPressed() {
        // WebView history comes first: BACK steps back a page whenever one exists, and the exit
        // logic runs only at the first page. There, the first press sets the flag, shows a toast
        // and schedules a reset after 2000 ms; a second press within that window passes to
        // super.onBackPressed. For example, presses at 0 ms and 1500 ms exit, while presses at 0
        // ms and 2500 ms just show the toast twice.
        if (webView.canGoBack())
            webView.goBack();
        else {
            if (backPressedOnce)
                super.onBackPressed();
            else {
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // A Handler made with no argument uses the calling thread's looper, here the main
                // thread, so the reset runs on the same thread that reads the flag.
                new Handler().postDelayed(() -> backPressedOnce = false, 2000);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);

        // Binding all controls
        webView = findViewById(R.id.lv1);
        swipeRefreshLayout = findViewById(R.id.pullToRefresh);
        titleText = findViewById(R.id.TitleTextView);
        subtitleText = findViewById(R.id.SubtitleTextView);
        permissionPanel = findViewById(R.id.permissionPanel);
        bannerLayout = findViewById(R.id.bannerLayout);
        overlayView = findViewById(R.id.overlayView);
        leftButton = findViewById(R.id.leftButton);
        rightButton = findViewById(R.id.rightButton);
        rootLayout = findViewById(R.id.rootLayout);
        splashLayout = findViewById(R.id.splashLayout);

        // JavaScript and DOM storage are on, and pinch zoom is allowed with the on-screen controls
        // hidden. New windows and script-opened popups are off, so links open in this WebView.
        // Media may play without a user gesture.
        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.BLACK);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(false);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false); // turn off popups
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowUniversalAccessFromFileURLs(true); // turn on Cross Origin
        settings.setUseWideViewPort(false);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        webView.setHorizontalScrollBarEnabled(false);

        // All three helpers receive this activity, so they can reach its public fields such as the
        // panels, the file-chooser callback and pendingFileUrl.
        webView.setWebViewClient(new WebClientImpl(this));
        webView.setWebChromeClient(new ChromeClientImpl(this));
        webView.setDownloadListener(new DownloadListenerImpl(this));

        // A deep link is used only when isWebLink accepts its scheme; a missing URI or any other
        // scheme falls back to the main address. A usable deep link also hides the splash at once
        // instead of waiting for the timer below.
        Uri deepLink = getIntent().getData();
        if (!isWebLink(deepLink)) {
            webView.loadUrl(getString(R.string.main_url));
        } else {
            webView.loadUrl(deepLink.toString());
            splashLayout.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.YellowOrange);
        // configure the refresh spinner offset
        swipeRefreshLayout.setProgressViewOffset(false, 0, 150);
        // Pull-to-refresh reloads the current page; this class never calls setRefreshing(false)
        // itself.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());

        // Both side buttons share one listener class and are told apart by index, 0 for the left
        // button and 1 for the right.
        leftButton.setOnClickListener(new ButtonClickListener(this, 0));
        rightButton.setOnClickListener(new ButtonClickListener(this, 1));

        // appId starts empty so a failed lookup skips initialisation. If the manifest has no
        // metadata bundle, info.metaData is null and the resulting NullPointerException is caught
        // below. If the key is absent, getString returns null, which the check below also rejects.
        String appId = "";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString("onesignal_app_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appId != null && !appId.isEmpty()) {
            OneSignal.initWithContext(this, appId);
        }

        // Without a deep link the splash stays for 2000 ms and then hides; the VISIBLE check
        // leaves alone a splash that was already hidden.
        new Handler().postDelayed(() -> {
            if (splashLayout.getVisibility() == View.VISIBLE) {
                splashLayout.setVisibility(View.GONE);
            }
        }, 2000);

        // The panels are bound only here, after the first load has started, and hideAllPanels and
        // the toggle handlers rely on these fields being non-null.
        firstPanel = findViewById(R.id.firstPanel);
        dataPanel = findViewById(R.id.secondPanel);
        paitoPanel = findViewById(R.id.thirdPanel);
        prediksiPanel = findViewById(R.id.fourthPanel);
        privacyPanel = findViewById(R.id.privacyPanel);

        /*RELATIVELAYOUT ANIMATION*/
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        // Nine menu buttons fade in over durations rising in 200 ms steps from 3000 to 4600 ms, so
        // they finish one after another, in the id order mainBtn2, 4, 5, 7, 6, 9, 8, 10, 3. Each
        // needs its own Animation object, because setDuration on a shared instance would change
        // every button using it.
        animation.setDuration(3000);
        findViewById(R.id.mainBtn2).startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation1.setDuration(3200);
        findViewById(R.id.mainBtn4).startAnimation(animation1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation2.setDuration(3400);
        findViewById(R.id.mainBtn5).startAnimation(animation2);
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation3.setDuration(3600);
        findViewById(R.id.mainBtn7).startAnimation(animation3);
        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation4.setDuration(3800);
        findViewById(R.id.mainBtn6).startAnimation(animation4);
        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation5.setDuration(4000);
        findViewById(R.id.mainBtn9).startAnimation(animation5);
        Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation6.setDuration(4200);
        findViewById(R.id.mainBtn8).startAnimation(animation6);
        Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation7.setDuration(4400);
        findViewById(R.id.mainBtn10).startAnimation(animation7);
        Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.faded_in);
        animation8.setDuration(4600);
        findViewById(R.id.mainBtn3).startAnimation(animation8);

        Animation animation9 = AnimationUtils.loadAnimation(this, R.anim.zoom_fade);
        // The live chat button uses a different zoom-and-fade animation over 2000 ms, so it
        // finishes before any of the menu buttons.
        animation9.setDuration(2000);
        findViewById(R.id.liveChatBtn).startAnimation(animation9);
    }

    private static boolean isWebLink(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /*----------------------------------------------------------------------| LifeCycle Flow Managers |---------------------------------------------------------------*/
    //region Lifecycle Flow Managers

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        // Clears history and destroys the WebView before super.onDestroy. The field is then null,
        // so anything that reaches webView after this point throws NullPointerException.
        webView.clearHistory();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Restarts cookie syncing and resumes the WebView paused in onPause, before the superclass
        // runs its resume steps.
        CookieSyncManager.getInstance().startSync();
        webView.onResume();
        super.onResume();
    }

    @Override
    public final void onStart() {
        // createInstance must come before getInstance, which throws IllegalStateException if no
        // instance exists. onStart runs before onResume and onPause, so both can rely on the
        // instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Listens for the platform connectivity broadcast; the registration must stay paired with
        // the unregister in onStop.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Undoes the registration made in onStart; calling it without that registration would
        // throw IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's back/forward list to the same bundle after super has written its own
        // state; onRestoreInstanceState reads it back.
        webView.saveState(outState);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public final void onPause() {
        // Flushes cookies to storage before the WebView pauses, so values set by the page survive
        // if the process is killed while in the background.
        CookieSyncManager.getInstance().sync();
        CookieManager.getInstance().setAcceptCookie(true);
        webView.onPause();
        super.onPause();
    }
    //endregion

    /*----------------------------------------------------------------------| Permission Manager |--------------------------------------------------------------------*/
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled, and only the first entry of grantResults counts. An
        // empty array, as from an interrupted request, therefore shows the denied toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionPanel.getVisibility() == View.VISIBLE) {
                    permissionPanel.setVisibility(View.GONE);
                }
                Toast.makeText(getApplicationContext(), "Permission granted! Now you can proceed!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission denied! Can't proceed further!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*---------------------------------------------------------------------| File Chooser Manager |--------------------------------------------------------------------*/
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes or when no chooser is waiting, leaving any
        // callback untouched for its own result.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        //Check if response is positive
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (filePathCallback == null) {
                    return;
                }
                // With no data URI, the prepared capture file is returned as a one-item array; if
                // pendingFileUrl is also null, null is delivered.
                if (data == null || data.getData() == null) {
                    //Capture Photo if no image available
                    if (pendingFileUrl != null) {
                        results = new Uri[]{Uri.parse(pendingFileUrl)};
                    }
                } else {
                    // A single picked item arrives as the data string. Several items arrive only
                    // in ClipData, so three picked files, for example, give a three-element array
                    // in pick order.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        if (data.getClipData() != null) {
                            final int numSelectedFiles = data.getClipData().getItemCount();
                            results = new Uri[numSelectedFiles];
                            for (int i = 0; i < numSelectedFiles; i++) {
                                results[i] = data.getClipData().getItemAt(i).getUri();
                            }
                        }
                    }
                }
            }
        }
        // The chooser expects exactly one answer, null included; the field is cleared afterwards
        // so a later result for code 1 returns early instead of calling a spent callback.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }
}
