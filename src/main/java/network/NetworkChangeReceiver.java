/*
 * Shows or hides MainActivity's offline banner in response to connectivity broadcasts. With no
 * connected active network it sets the banner's title and subtitle and shows the banner with its
 * overlay. Once connected while the banner is still up, it hides both and reloads the WebView, so
 * repeated online broadcasts reload only once.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.PELNOREL.app.MainActivity;
import com.PELNOREL.app.R;

/**
 * Reaction 1: shows the offline banner when the network drops, and hides it and reloads the page
 * when the network is back
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final int action;
    private final MainActivity activity;

    public NetworkChangeReceiver(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receivers built with any other action code ignore every broadcast.
        if (action != 1) {
            return;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline, the same as one that is present but not
        // connected.
        if (network == null || !network.isConnected()) {
            activity.titleText.setText(R.string.no_internet_title);
            activity.subtitleText.setText(R.string.no_internet_subtitle);
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.bannerLayout.setVisibility(View.VISIBLE);
        } else if (activity.bannerLayout.getVisibility() == View.VISIBLE) {
            activity.overlayView.setVisibility(View.GONE);
            activity.bannerLayout.setVisibility(View.GONE);
            activity.webView.reload();
        }
    }
}
