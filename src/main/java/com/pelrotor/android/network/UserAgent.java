/*
 * Caches a user-agent string in a static field. On first use it fills the field by creating a
 * WebView on the main thread and reading its default user-agent setting. The caller posts a reader
 * to the main looper and blocks on a SynchronousQueue until the reader hands the string over.
 * loadUserAgent must therefore be called off the main thread, which would otherwise wait for work
 * that only it can run. Later calls return the cached value directly.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgent {

    public static final UserAgent.Companion Companion = new UserAgent.Companion();

    /**
     * Null until a load or setUserAgent fills it; setting null makes the next load query a WebView
     * again.
     */
    @Nullable
    private static String userAgent;

    @Nullable
    public static final String getUserAgent() {
        return userAgent;
    }

    public static final void setUserAgent(@Nullable String userAgent) {
        UserAgent.userAgent = userAgent;
    }

    public static final class Companion  {

        private Companion() {}

        @NotNull
        public final String loadUserAgent(@NotNull Context context) {
            try {
                if (UserAgent.getUserAgent() != null) {
                    return UserAgent.getUserAgent();
                } else {
                    // The WebView has to be created on the main thread; wait for its result here.
                    SynchronousQueue queue = new SynchronousQueue();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new UserAgentReader(context, queue));
                    // take blocks until the reader's put; if this thread is interrupted meanwhile,
                    // the cache stays unset.
                    UserAgent.setUserAgent((String) queue.take());
                    return UserAgent.getUserAgent();
                }
            } catch (Throwable thrown) {
                // Checked exceptions such as InterruptedException leave unwrapped, even though
                // none are declared.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private final class UserAgentReader  implements Runnable {

            private Context context;

            private SynchronousQueue queue;

            public final void run() {
                WebSettings settings = (new WebView(this.context)).getSettings();
                String userAgentString = settings.getUserAgentString();
                // put waits for the caller's take(); offer would drop the string if it came first.
                try { this.queue.put(userAgentString); } catch (InterruptedException e) { throw rethrow(e); }
            }

            UserAgentReader(Context context, SynchronousQueue queue) {
                this.context = context;
                this.queue = queue;
            }
        }
    }
}
