/*
 * Downloads an update package on a background thread into the cache directory, then opens the
 * system installer. A bound client gets the service through DownloadBinder and sets an
 * OnProgressListener. Progress is posted to the main thread as fractions 0..1 while bytes arrive
 * and as 2.0 once the file is complete; a failed download only logs and stops the service.
 */
package com.lanravan.minigame.network;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lanravan.minigame.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update of the "url" extra, reports progress 0..1 and then 2.0 when done, and opens
 * the installer on the file.
 */
public class UpdateGameAppVersionService extends Service {
    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public class DownloadBinder extends Binder {
        public UpdateGameAppVersionService getService() {
            return UpdateGameAppVersionService.this;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        // Runs off the main thread, where Android forbids network access; START_NOT_STICKY keeps
        // the system from restarting the service after it is killed.
        new Thread(() -> download(url)).start();
        return START_NOT_STICKY;
    }

    private void report(float progress) {
        // The listener is read when the post runs, so one set after the download began still
        // receives the later reports.
        mainHandler.post(() -> {
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }

    private void download(String url) {
        File file = new File(getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length, and then no fractions
            // are reported, only the final 2.0. Example: with a total of 16384 bytes, the report
            // after 8192 bytes is 0.5.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        report((float) done / total);
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.e("update download failed: " + e.getMessage());
            stopSelf();
            return;
        }
        report(2.0f);
        mainHandler.post(() -> {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a service, and the read grant lets the
            // installer open the content URI; the authority must match the app's FileProvider
            // declaration.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
            stopSelf();
        });
    }
}
