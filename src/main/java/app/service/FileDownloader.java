/*
 * Downloads a URL asynchronously with a shared OkHttp client and streams the response body into a
 * file named after the URL's last path segment, inside a directory that is created first if
 * needed. Outcomes reach the caller only through DownloadListener: onProgress while bytes are
 * copied, onComplete with the written file, or onError on a transport failure, a non-success
 * status, or any exception while writing. All listener calls happen inside OkHttp's enqueue
 * callbacks rather than on the calling thread.
 */
package app.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public static FileDownloader instance;

    /**
     * Returns the one shared downloader, creating it on the first call.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public final OkHttpClient client = new OkHttpClient();

    public void download(final String url, final String saveDir, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status closes the response to release the connection and reports
                // an error before any directory or file is touched.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    // 储存下载文件的目录
                    String savePath = prepareDirectory(saveDir);
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath, getFileName(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: after 512 of 2048 bytes, 512 / 2048 * 100 gives 25.
                        // contentLength is -1 when the size is unknown, so the total > 0 guard
                        // suppresses progress in that case.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //这里就是从服务器下载回来的文件流了，将文件流保存在本地即可。
                        if (total > 0) listener.onProgress(progress);
                    }
                    fos.flush();

                    // The file is handed over only after the final flush; both streams are still
                    // closed afterwards in the finally block.
                    listener.onComplete(file);

                } catch (Exception e) {
                    listener.onError();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public final String getFileName(String url) {
        int separatorIndex = url.lastIndexOf("/");
        return url.substring(separatorIndex + 1);
    }

    public interface DownloadListener {
        void onComplete(File file);

        void onProgress(int progress);

        void onError();
    }

    /**
     * mkdirs also returns false when the directory already exists; createNewFile then leaves the
     * existing entry as it is, and the absolute path is returned in both cases.
     */
    public final String prepareDirectory(String saveDir) throws IOException {
        File parent = new File(saveDir);
        if (!parent.mkdirs()) {
            parent.createNewFile();
        }
        return parent.getAbsolutePath();
    }
}
