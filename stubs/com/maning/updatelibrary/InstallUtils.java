// Stand-in for the update library's InstallUtils: downloads an APK over HTTP into the app's files and opens the platform installer on it.
package com.maning.updatelibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstallUtils {

    /** Called on the main thread. */
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String url;
    private final String apkName;
    private final DownloadCallBack callBack;

    public InstallUtils(Context context, String url, String apkName, DownloadCallBack callBack) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.apkName = apkName;
        this.callBack = callBack;
    }

    /**
     * Downloads to files/<apkName>.apk. Progress is reported at each whole percent of a known
     * length, and once more with current equal to total when done.
     */
    public void downloadAPK() {
        final File file = new File(context.getFilesDir(), apkName + ".apk");
        callBack.onStart();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long current = 0;
                    long shown = -1;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            if (total > 0 && current < total && current * 100 / total != shown) {
                                shown = current * 100 / total;
                                loading(total, current);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    loading(current, current);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void loading(final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current);
            }
        });
    }

    private void fail(final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    /**
     * Opens the platform installer on the file. From Android 7 the file is shared through the
     * FileProvider with authority "<package>.fileprovider", which the manifest must declare.
     */
    public static void installAPK(Context context, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
