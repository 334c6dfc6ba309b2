/*
 * Downloads audio through a bounded pool and reports the results on the main thread. load merges
 * requests per key: a second load for a key whose task has not finished adds its callback to that
 * task instead of starting another download. A DownloadTask runs loadAudio, which returns the
 * cached path or fetches and saves the file. Before notifying, the task removes itself from
 * pendingTasks under the same lock that load uses, so a late load either joins in time or starts a
 * fresh task. DownloadExecutor runs at most three tasks at once and queues the rest.
 */
package unnamed;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.utils.os.UiExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is responsible for downloading audio and delivering the results to callbacks on the main thread.
 *
 */
public class MediaLoader {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MediaLoader sInstance;

    // download tasks by key
    public final Map<String, DownloadTask> pendingTasks = new HashMap<>();

    // audio cache
    public AudioCache audioCache = AudioCache.getInstance();

    // IM services
    public ImServices services = ImManager.getInstance().services;

    public DownloadExecutor executor = new DownloadExecutor();

    private MediaLoader() {
    }

    public static MediaLoader getInstance() {
        if (sInstance == null) {
            synchronized (MediaLoader.class) {
                if (sInstance == null) {
                    sInstance = new MediaLoader();
                }
            }
        }

        return sInstance;
    }

    /**
     * Loads the audio of url into the cache under key; a load of a key that is already loading
     * joins that download. The callback hears the result on the main thread.
     */
    public final void load(@NonNull String url, @NonNull String key, @NonNull DownloadCallback callback) {
        // The lock is held across lookup, join and put, so two loads of one key cannot both create
        // a task. finish takes the same lock, so when addCallback returns false the old task is
        // already gone and the new task replaces it.
        synchronized (pendingTasks) {
            DownloadTask task = pendingTasks.get(key);
            if (task != null && task.addCallback(callback)) {
                return;
            }
            // The first caller's callback becomes the task's primary callback; later joiners go
            // into its listener set.
            task = new DownloadTask(pendingTasks, url, key, callback);
            pendingTasks.put(key, task);
            executor.enqueue(task);
        }
    }

    /**
     * Returns the cached path for {@code key}, or fetches the audio and saves it into the cache.
     *
     * @return path in disk, empty if it could not be saved
     * @throws ImException ImException will be thrown if the fetch fails.
     */
    static String loadAudio(MediaLoader mediaLoader, String url, String key,
                            FileDownloader.DownloadProgressListener progressListener) throws ImException {
        // A non-empty cached path skips the download entirely, and no progress is reported in that
        // case.
        String audioPath = mediaLoader.audioCache.get(key);
        if (TextUtils.isEmpty(audioPath)) {
            String downloadPath = AudioFetcher.getInstance().fetch(url, key, progressListener);
            // A null fetch result throws an ImException with code -9. An empty path instead falls
            // through to the parameter check and returns an empty string.
            if (downloadPath == null) {
                throw new ImException(-9, "audio load fetch server error, output path is null.");
            }
            audioPath = "";
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(downloadPath)) {
                // On the main thread this only logs a warning; saveSync still runs there.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ImLogger.log("IMAudioCache",
                            " saveSync() please call this method in child thread,key:" + key + ",filePath:" + downloadPath, "e");
                }
                audioPath = mediaLoader.audioCache.saveSync(key, downloadPath);
            } else {
                ImLogger.log("IMAudioCache", "saveSync() param error,key:" + key + ",filePath:" + downloadPath, "e");
            }
        }
        return audioPath;
    }

    public final void notifySuccess(@NonNull final String audioPath, @NonNull final DownloadCallback callback,
                                    @Nullable final CopyOnWriteArraySet<DownloadCallback> listeners) {
        // Delivers inline when already on the main looper; otherwise it posts the delivery through
        // UiExecutor.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverSuccess(audioPath, callback, listeners);
        } else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    deliverSuccess(audioPath, callback, listeners);
                }
            });
        }
    }

    private static void deliverSuccess(@NonNull String audioPath, @Nullable DownloadCallback callback,
                                             @Nullable CopyOnWriteArraySet<DownloadCallback> listeners) {
        // The primary callback hears first, then each joined listener, iterated over a
        // copy-on-write snapshot.
        if (null != callback) {
            callback.onSuccess(audioPath);
        }

        if (listeners != null && !listeners.isEmpty()) {
            for (DownloadCallback listener : listeners) {
                listener.onSuccess(audioPath);
            }
        }
    }

    static void notifyProgress(final MediaLoader mediaLoader, final long value, final long total,
                                      final DownloadCallback callback,
                                      final CopyOnWriteArraySet<DownloadCallback> listeners) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverProgress(value, total, callback, listeners);
        } else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    deliverProgress(value, total, callback, listeners);
                }
            });
        }
    }

    static void deliverProgress(long value, long total, @Nullable DownloadCallback callback,
                                @Nullable CopyOnWriteArraySet<DownloadCallback> listeners) {
        if (null != callback) {
            callback.onProgress(value, total);
        }

        if (listeners != null && !listeners.isEmpty()) {
            for (DownloadCallback listener : listeners) {
                listener.onProgress(value, total);
            }
        }
    }

    static void notifyFailure(final MediaLoader mediaLoader, final ImException exception,
                                     final DownloadCallback callback,
                                     final CopyOnWriteArraySet<DownloadCallback> listeners) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverFailure(exception, callback, listeners);
        } else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    deliverFailure(exception, callback, listeners);
                }
            });
        }
    }

    static void deliverFailure(@NonNull ImException exception, @Nullable DownloadCallback callback,
                               @Nullable CopyOnWriteArraySet<DownloadCallback> listeners) {
        // Unlike the success and progress paths, null entries in the listener set are skipped
        // here.
        if (null != callback) {
            callback.onFailure(exception);
        }

        if (listeners != null && !listeners.isEmpty()) {
            for (DownloadCallback listener : listeners) {
                if (listener != null) {
                    listener.onFailure(exception);
                }
            }
        }
    }

    /**
     * The underlying pool is unbounded with a SynchronousQueue, so execute starts or reuses a
     * thread at once, and idle threads live for 60 seconds. This class holds back any tasks beyond
     * MAX_ACTIVE in pendingQueue.
     */
    public final class DownloadExecutor extends ThreadPoolExecutor {
        private static final int MAX_ACTIVE = 3;

        /**
         * Counts tasks handed to execute that have not yet passed through afterExecute; guarded by
         * this executor's monitor.
         */
        private int activeCount;
        private ConcurrentLinkedQueue<DownloadTask> pendingQueue = new ConcurrentLinkedQueue<>();

        DownloadExecutor() {
            super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {

                private AtomicInteger counter = new AtomicInteger(0);

                @Override
                public final Thread newThread(@NonNull final Runnable runnable) {
                    // Threads are named im_audio_download1, im_audio_download2 and so on, from a
                    // counter shared by the factory.
                    return new Thread(runnable, "im_audio_download" + counter.incrementAndGet());
                }
            });
        }

        public final synchronized void enqueue(DownloadTask task) {
            // afterExecute passes in poll() results, which are null once the queue is empty, so
            // null is ignored.
            if (task != null) {
                // activeCount rises on submit, not when the task starts, so a burst of tasks
                // cannot all pass this check before any has started.
                if (activeCount >= MAX_ACTIVE) {
                    pendingQueue.add(task);
                } else {
                    activeCount++;
                    execute(task);
                }
            }
        }

        @Override
        protected final void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            synchronized (this) {
                // Frees the finished task's slot and then promotes at most one queued task. For
                // example, with three running and two queued, each finish starts one queued task,
                // keeping three active until the queue drains.
                activeCount--;
                enqueue(pendingQueue.poll());
            }
        }
    }

    public final class DownloadTask implements Runnable {
        /**
         * The loader's pendingTasks map, used both as the lock and to remove this task once it is
         * finished.
         */
        private final Map<String, DownloadTask> tasks;

        private String url;
        private String key;
        private DownloadCallback callback;

        /**
         * Callbacks that joined via addCallback; created lazily, so null means nobody joined.
         */
        private CopyOnWriteArraySet<DownloadCallback> listeners;

        private boolean finished = false;

        private FileDownloader.DownloadProgressListener progressListener = new FileDownloader.DownloadProgressListener() {
            @Override
            public void onProgress(long value, long total) {
                // Reads the listeners field at each progress event, so callbacks that join
                // mid-download still receive later progress.
                notifyProgress(MediaLoader.this, value, total, callback, listeners);
            }
        };

        public DownloadTask(@NonNull Map<String, DownloadTask> tasks, @NonNull String url, @NonNull String key,
                            @NonNull DownloadCallback callback) {
            this.tasks = tasks;
            this.url = url;
            this.key = key;
            this.callback = callback;
        }

        public final boolean addCallback(@NonNull DownloadCallback callback) {
            synchronized (tasks) {
                // Returns false once finish has run, which tells load to start a new task because
                // this result is already being delivered.
                if (finished) {
                    return false;
                }

                if (listeners == null) {
                    listeners = new CopyOnWriteArraySet<>();
                }

                listeners.add(callback);
                return true;
            }
        }

        @Override
        public final void run() {
            try {
                String path = loadAudio(MediaLoader.this, url, key, progressListener);
                // finish comes before notification so that no callback can join after the listener
                // set is read for delivery. A load arriving during delivery starts a new task,
                // which can then find the saved file through the cache.
                finish();
                notifySuccess(path, callback, listeners);
            } catch (ImException e) {
                finish();
                notifyFailure(MediaLoader.this, e, callback, listeners);
                ImLogger.log("IMImageLoader", "load image fail: " + e.toString(), "e");
            } catch (RuntimeException e) {
                finish();
                notifyFailure(MediaLoader.this, new ImException(-1, "audio load failed: " + e), callback, listeners);
            }
        }

        private void finish() {
            synchronized (tasks) {
                finished = true;
                tasks.remove(key);
            }
        }
    }
}
