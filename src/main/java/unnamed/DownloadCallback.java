package unnamed;

/**
 * The outcome of a media download, on the main thread.
 */
public interface DownloadCallback {
    void onSuccess(String path);

    void onProgress(long value, long total);

    void onFailure(ImException e);
}
