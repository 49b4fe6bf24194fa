/*
 * One shared downloader builds its OkHttp client once from the app's shared builder. download
 * enqueues an asynchronous GET and streams the body to disk, and installApk opens a finished APK.
 * The download reports onProgress while writing and then onSuccess, or onFailure2 when the request
 * fails, the response is unsuccessful or has no body, or writing throws.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.socket.HttpClientHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file with the app's HTTP client; the listener is called on a background thread. */
public class FileDownloader {

    private static FileDownloader instance;

    private final OkHttpClient client = HttpClientHolder.getInstance().getBuilder().build();

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure2();
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /** Saves url as dir/fileName (the URL's last path segment when fileName is empty), reporting whole percents. */
    public void download(String url, String dir, String fileName, final DownloadListener listener) {
        // fileName must not be null, since isEmpty is called on it. An empty name falls back to
        // the URL's last path segment, so a URL ending in /app-release.apk gives app-release.apk.
        String name = fileName.isEmpty() ? Uri.parse(url).getLastPathSegment() : fileName;
        final File file = new File(dir, name);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure2();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onFailure2();
                        return;
                    }
                    // Parent directories are created before the stream opens, so FileOutputStream
                    // does not fail on a missing folder.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length. Then the total > 0
                    // check skips every progress report and only success is reported.
                    long total = body.contentLength();
                    long done = 0;
                    // percent starts at -1, so the first chunk of a known-length body always
                    // reports; after that a report fires only when the whole percent changes. For
                    // example, with total 1,000,000, done 8,192 gives 0 and done 16,384 gives 1.
                    int percent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0 && (int) (done * 100 / total) != percent) {
                                percent = (int) (done * 100 / total);
                                listener.onProgress(percent);
                            }
                        }
                    }
                    // onSuccess is called after the inner try has closed the output stream, so the
                    // file is fully written when the listener receives it.
                    listener.onSuccess(file);
                } catch (IOException e) {
                    // The partly written file is deleted before reporting failure, so a later
                    // check does not find a truncated download.
                    file.delete();
                    listener.onFailure2();
                }
            }
        });
    }

    /** Hands the APK to the system installer through the app's file provider. */
    public void installApk(Context context, File apk) {
        // The authority must match a file provider declared as the package name plus
        // .fileprovider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK allows starting
        // from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
