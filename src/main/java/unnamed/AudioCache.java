package unnamed;

import net.ixtalor.app.kmdcp.App;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloaded audio files in the app's cache dir, one for each key.
 */
public final class AudioCache {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built cache.
     */
    private static volatile AudioCache instance;

    private final File dir;

    private AudioCache(File dir) {
        this.dir = dir;
    }

    public static AudioCache getInstance() {
        if (instance == null) {
            synchronized (AudioCache.class) {
                if (instance == null) {
                    // Needs App.onCreate to have run, since the dir comes from the app context.
                    instance = new AudioCache(new File(App.context().getCacheDir(), "im_audio"));
                }
            }
        }
        return instance;
    }

    /**
     * @return the path of the file cached for key, empty when there is none
     */
    public final String get(String key) {
        File file = fileOf(key);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /**
     * Moves the file at path into the cache under key.
     *
     * @return its path in the cache, empty when the move fails
     */
    public final String saveSync(String key, String path) {
        File file = fileOf(key);
        // The dir may not exist yet. If it is still missing, the rename below fails and the result
        // is empty.
        dir.mkdirs();
        // When the move fails the source file stays where it was.
        return new File(path).renameTo(file) ? file.getAbsolutePath() : "";
    }

    // Keys may hold any character, so the file is named by the key's digest.
    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros and the width 32 puts them back, so every name has 32
            // hex digits.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
