// Replaces jdeferred's Android module org.jdeferred2.android.AndroidDeferredManager (not served on Maven Central).
package org.jdeferred2.android;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred2.DeferredFutureTask;
import org.jdeferred2.Promise;
import org.jdeferred2.impl.DefaultDeferredManager;
import org.jdeferred2.impl.DeferredObject;

/**
 * Runs tasks on jdeferred's background executor and settles the returned promise on the main
 * thread, so done, fail and progress callbacks may touch views.
 */
public class AndroidDeferredManager extends DefaultDeferredManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public <D, P> Promise<D, Throwable, P> when(DeferredFutureTask<D, P> task) {
        final DeferredObject<D, Throwable, P> onMain = new DeferredObject<>();
        // All callbacks run on the main thread; jdeferred's Android manager lets a callback choose
        // background instead.
        super.when(task)
                .done(result -> MAIN.post(() -> onMain.resolve(result)))
                .fail(error -> MAIN.post(() -> onMain.reject(error)))
                .progress(progress -> MAIN.post(() -> onMain.notify(progress)));
        return onMain.promise();
    }
}
