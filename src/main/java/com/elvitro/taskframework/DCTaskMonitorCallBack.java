/*
 * Shows a progress dialog and runs a Callable on a fresh thread. On the main looper it then
 * dismisses the dialog and hands either the value to handleDone or the thrown Throwable to
 * handleFailed, so exactly one of the two runs per call.
 */
package com.elvitro.taskframework;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs a task off the main thread behind a progress dialog and hands its result back on the main thread.
 */
public abstract class DCTaskMonitorCallBack<T> {

    /**
     * One dialog per instance, shown again by every executeTaskOnMonitor call.
     */
    private final ProgressDialog dialog;

    public DCTaskMonitorCallBack(Context context, boolean cancelable, String message) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
    }

    protected abstract void handleDone(T result);

    protected abstract void handleFailed(Throwable e);

    /**
     * Must be called on the main thread, since it shows the dialog directly; each call starts a
     * new unpooled thread.
     */
    public void executeTaskOnMonitor(final Callable<T> task) {
        dialog.show();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            handleDone(result);
                        }
                    });
                } catch (final Throwable e) {
                    // Errors as well as exceptions from the task land here, because the catch
                    // takes Throwable; the dialog is dismissed on this path too.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            handleFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
