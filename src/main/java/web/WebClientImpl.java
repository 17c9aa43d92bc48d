package web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.PELNOREL.app.MainActivity;

/**
 * Shows the WebView again, and stops the refresh spinner, once a page has finished loading
 */
public class WebClientImpl extends WebViewClient {

    private final MainActivity activity;

    public WebClientImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
