/*
 * Answers a page's file input by starting a chooser for any openable file, with a camera capture
 * offered alongside. The page's callback is stored on MainActivity first. Without camera
 * permission it shows the permission panel, requests the permission and returns false. With
 * permission the chooser starts under request code 1, and MainActivity resolves the callback from
 * the result or from pendingFileUrl.
 */
package web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.PELNOREL.app.MainActivity;

import java.io.File;
import java.io.IOException;

/**
 * Opens a chooser of files, or of a photo from the camera, when a page's file input asks;
 * MainActivity.onActivityResult hands the result to the page
 */
public class ChromeClientImpl extends WebChromeClient {

    private final MainActivity activity;

    public ChromeClientImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Stored before the permission check, so a refused call still leaves this callback as the
        // pending one.
        activity.filePathCallback = callback;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.permissionPanel.setVisibility(View.VISIBLE);
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            return false;
        }
        Intent files = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        Intent chooser = Intent.createChooser(files, null);
        // Cleared first so that, if the photo setup below fails, no path from an earlier chooser
        // is left behind.
        activity.pendingFileUrl = null;
        try {
            File photo = MainActivity.createImageFile(activity);
            // An IllegalArgumentException from here, such as for a file outside the provider's
            // configured paths, is caught below, and the chooser then opens without the camera
            // option.
            Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            // The camera writes through the content URI, but the page is later handed this file:
            // URI of the same photo.
            activity.pendingFileUrl = Uri.fromFile(photo).toString();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        activity.startActivityForResult(chooser, 1);
        return true;
    }
}
