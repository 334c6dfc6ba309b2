package unnamed;

import net.ixtalor.app.kmdcp.App;

import java.io.File;
import java.io.IOException;

/**
 * Downloads audio into files of their own, for AudioCache to take.
 */
final class AudioFetcher {
    private static final AudioFetcher instance = new AudioFetcher();

    private AudioFetcher() {
    }

    static AudioFetcher getInstance() {
        return instance;
    }

    /**
     * @return the path of the downloaded file
     * @throws ImException on an HTTP error or an I/O failure
     */
    final String fetch(String url, String key, FileDownloader.DownloadProgressListener progressListener) throws ImException {
        File file;
        try {
            // Each fetch gets a fresh temp file, so two fetches of one key never write the same
            // file. The file sits in the cache dir that holds AudioCache's dir.
            file = File.createTempFile("audio", ".download", App.context().getCacheDir());
        } catch (IOException e) {
            // -1, as for FileDownloader's I/O failures, since there is no HTTP status.
            throw new ImException(-1, "audio fetch of " + key + " cannot create a file: " + e.getMessage());
        }
        // On failure FileDownloader deletes the file itself, so nothing is left to clean up here.
        FileDownloader.download(url, file, progressListener);
        return file.getAbsolutePath();
    }
}
