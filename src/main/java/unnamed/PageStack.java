package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The open pages, bottom first; PageNavigator's manager.
 */
public final class PageStack {
    /**
     * Static, so every instance shares one stack; every read and write of it locks on the list
     * itself.
     */
    private static final ArrayList<StackItem> stack = new ArrayList<StackItem>();

    PageStack() {
    }

    /**
     * A copy, so that a caller can walk it while pages open and close.
     */
    public static ArrayList<StackItem> getStack() {
        synchronized (stack) {
            return new ArrayList<StackItem>(stack);
        }
    }

    final void push(PageRecord record) {
        synchronized (stack) {
            stack.add(record);
        }
    }

    final PageRecord pop() {
        synchronized (stack) {
            // Returns null on an empty stack; entries are cast to PageRecord, so only records may
            // be pushed.
            return stack.isEmpty() ? null : (PageRecord) stack.remove(stack.size() - 1);
        }
    }

    public final void removePage(PageContext context) {
        synchronized (stack) {
            int index = indexOf(context);
            if (index >= 0) {
                stack.remove(index);
            }
        }
    }

    /**
     * Opens the page registered for pageId above the page of context, which refers to it at once.
     * The page goes on the stack on the main thread once the current navigation is done, so that a
     * back count worked out before this start closes only the pages that were open then; when the
     * page of context has closed by that time, the new page goes on top.
     */
    public final void startPage(final PageContext context, int pageId, PageBundle bundle) {
        Class<?> pageClass = PageIdMapper.pageClass(pageId);
        if (pageClass == null) {
            return;
        }
        final PageRecord record = PageNavigator.getInstance().create(pageClass, bundle, null);
        synchronized (stack) {
            int index = indexOf(context);
            // The starter gets a weak reference to the new page here, before that page is on the
            // stack.
            PageHost starter = index >= 0 ? ((PageRecord) stack.get(index)).page : null;
            if (starter instanceof AbstractPageController) {
                ((AbstractPageController) starter).pageRef = new WeakReference<PageInstance>(record.page);
            }
        }
        // Posted even from the main thread, so the insert always waits for the current navigation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (stack) {
                    // Looked up again at run time, since pages may have opened or closed since the
                    // post.
                    int index = indexOf(context);
                    stack.add(index >= 0 ? index + 1 : stack.size(), record);
                }
            }
        });
    }

    private static int indexOf(PageContext context) {
        // Searches from the top by identity, so the latest entry for a context wins; callers must
        // hold the lock.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (((PageRecord) stack.get(i)).context == context) {
                return i;
            }
        }
        return -1;
    }
}
