/*
 * Turns a WebView download into a DownloadManager request. The request reuses the page's cookies
 * and user agent, saves to the public Downloads folder and notifies when it completes. A toast
 * then names the file.
 */
package web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.PELNOREL.app.MainActivity;

/**
 * Hands a page's downloads to Android's DownloadManager
 */
public class DownloadListenerImpl implements DownloadListener {

    private final MainActivity activity;

    public DownloadListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The name comes from Content-Disposition, the URL or the MIME type; for …/report.pdf with
        // no disposition it is report.pdf, which is saved as Downloads/report.pdf.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // DownloadManager fetches outside the WebView, so the cookie header carries over the
        // page's session for this URL.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                .addRequestHeader("User-Agent", userAgent)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(activity, "Downloading " + fileName, Toast.LENGTH_LONG).show();
    }
}
