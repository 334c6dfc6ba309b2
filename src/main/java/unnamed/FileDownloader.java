package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file over HTTP.
 */
final class FileDownloader {
    private FileDownloader() {
    }

    interface DownloadProgressListener {
        void onProgress(long value, long total);
    }

    /**
     * Reports the bytes written so far against the length that the server gives (-1 when it gives
     * none). A failure leaves no file behind.
     *
     * @throws ImException on an HTTP error, with its status as the code, or an I/O failure
     */
    static void download(String url, File file, DownloadProgressListener listener) throws ImException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode connects, so a server that cannot be reached ends in the IOException
            // path.
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 fails; for example 304 gives 304 / 100 = 3.
            if (status / 100 != 2) {
                // The file may already exist, for example as a temp file, so it is deleted on an
                // HTTP error too.
                file.delete();
                throw new ImException(status, "download of " + url + " failed: HTTP " + status);
            }
            // -1 when the server sends no length; the listener gets it as it is.
            long total = connection.getContentLengthLong();
            // Both streams close before the outer catch runs, so a failed file is already closed
            // when it is deleted.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long value = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    value += count;
                    // Called on this thread once per read, with the running total; for example,
                    // three full reads give 24576.
                    listener.onProgress(value, total);
                }
            }
        } catch (IOException e) {
            // A failed read leaves a partial file, which is deleted here.
            file.delete();
            throw new ImException(-1, "download of " + url + " failed: " + e.getMessage());
        } finally {
            // Null when the connection was never opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
