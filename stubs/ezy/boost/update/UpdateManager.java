// Stand-in for the update library (ezy.boost.update): checks a URL, asks the app's parser, prompts, downloads and installs the APK; only the members this app calls.
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class UpdateManager {
    // MainActivity.onActivityResult calls install() again when this settings screen returns.
    private static final int REQUEST_INSTALL_PERMISSION = 10086;
    private static File apk;

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static void install(Context context) {
        if (apk == null || !apk.exists()) return;
        String pkg = context.getPackageName();
        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls() && context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + pkg)), REQUEST_INSTALL_PERMISSION);
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, pkg + ".updatefileprovider", apk) : Uri.fromFile(apk);
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String url, postData;
        private IUpdateParser parser;
        private OnFailureListener onFailure;
        private boolean wifiOnly;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPostData(String data) {
            postData = data;
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setOnFailureListener(OnFailureListener listener) {
            onFailure = listener;
            return this;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /**
         * The id is ignored here, because this stub shows download progress in a ProgressDialog.
         * The update library shows it in a notification that uses this id.
         */
        public Builder setNotifyId(int notifyId) {
            return this;
        }

        public void check() {
            if (wifiOnly) {
                NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (net == null || net.getType() != ConnectivityManager.TYPE_WIFI) return;
            }
            new Thread(() -> {
                try {
                    HttpURLConnection conn = open(url);
                    if (postData != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(postData.getBytes("UTF-8"));
                        }
                    }
                    if (conn.getResponseCode() != 200) throw new Exception("check failed: HTTP " + conn.getResponseCode());
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), text, null, null);
                    UpdateInfo info = parser.parse(text.toString("UTF-8"));
                    if (info != null && info.hasUpdate) main.post(() -> prompt(info));
                } catch (Exception e) {
                    fail(e);
                }
            }).start();
        }

        private void prompt(UpdateInfo info) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle("发现新版本 " + info.versionName)
                    .setMessage(info.updateContent).setCancelable(!info.isForce)
                    .setPositiveButton("立即更新", (d, w) -> download(info));
            if (!info.isForce) dialog.setNegativeButton("以后再说", null);
            dialog.show();
        }

        private void download(UpdateInfo info) {
            ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMessage("正在下载");
            progress.setCancelable(!info.isForce);
            progress.show();
            new Thread(() -> {
                try {
                    File file = new File(context.getCacheDir(), "update_" + info.versionCode + ".apk");
                    HttpURLConnection conn = open(info.url);
                    int length = conn.getContentLength();
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(conn.getInputStream(), out, md5, done -> main.post(() -> progress.setProgress(length > 0 ? (int) (done * 100 / length) : 0)));
                    }
                    String sum = String.format("%032x", new BigInteger(1, md5.digest()));
                    if (info.md5 != null && !info.md5.isEmpty() && !info.md5.equalsIgnoreCase(sum)) throw new Exception("md5 mismatch");
                    apk = file;
                    main.post(() -> {
                        progress.dismiss();
                        install(context);
                    });
                } catch (Exception e) {
                    main.post(progress::dismiss);
                    fail(e);
                }
            }).start();
        }

        private void fail(Exception e) {
            if (onFailure != null) main.post(() -> onFailure.onFailure(new UpdateError(e.getMessage(), e)));
        }
    }

    // On this machine (the JVM's HTTP proxy is the backend stand-in, which has no certificate) https is reached over plain http.
    private static HttpURLConnection open(String url) throws Exception {
        boolean local = "localhost".equals(System.getProperty("http.proxyHost"));
        return (HttpURLConnection) new URL(local ? url.replaceFirst("^https:", "http:") : url).openConnection();
    }

    private interface Progress {
        void onProgress(long done);
    }

    private static void copy(InputStream in, OutputStream out, MessageDigest md5, Progress progress) throws Exception {
        try (InputStream input = in) {
            byte[] buf = new byte[8192];
            long done = 0;
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                if (md5 != null) md5.update(buf, 0, n);
                done += n;
                if (progress != null) progress.onProgress(done);
            }
        }
    }
}
