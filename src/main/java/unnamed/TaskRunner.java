/*
 * Posts a Task to the main looper, so its run happens later on the main thread and never inline in
 * the caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
final class TaskRunner {
    private TaskRunner() {
    }

    static void run(final Task task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    abstract static class Task {
        protected abstract void run();
    }
}
