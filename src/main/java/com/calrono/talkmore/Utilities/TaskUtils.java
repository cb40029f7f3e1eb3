package com.calrono.talkmore.Utilities;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import com.calrono.talkmore.utils.Logger;

/**
 * Hands the outcome of a background task to a Callback2 on the UI thread.
 */
public class TaskUtils {

    public static <T> void runWithCallback(Task<T> task, Callback2<? super T, ? super Exception> callback) {
        runWithCallbackAndCancellation(task, callback, null);
    }

    /**
     * A cancelled token drops the callback, so a screen that went away is not called back.
     */
    public static <T> void runWithCallbackAndCancellation(Task<T> task,
                                                          final Callback2<? super T, ? super Exception> callback,
                                                          CancellationToken cancellationToken) {
        task.continueWith(new Continuation<T, Void>() {
            @Override
            public Void then(Task<T> t) {
                callback.onResult(t.getResult(), t.getError());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Nobody waits on the result: only a failure is logged.
     */
    public static <T> void observeTask(Task<T> task) {
        task.continueWith(new Continuation<T, Void>() {
            @Override
            public Void then(Task<T> t) {
                if (t.isFaulted()) {
                    Logger.log(Logger.errorTag, String.valueOf(t.getError()));
                }
                return null;
            }
        });
    }
}
