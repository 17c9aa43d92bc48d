/*
 * Handles clicks on the offline banner's buttons for a MainActivity: action 0 finishes the
 * activity, action 1 hides the banner and overlay and reloads the WebView, and any other action
 * does nothing.
 */
package web;

import android.view.View;

import com.PELNOREL.app.MainActivity;

/**
 * The offline banner's buttons: 0 closes the app, 1 hides the banner and reloads the page
 */
public class ButtonClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int action;

    public ButtonClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.overlayView.setVisibility(View.GONE);
                activity.bannerLayout.setVisibility(View.GONE);
                activity.webView.reload();
                break;
        }
    }
}
