/*
 * A Subscriber that wraps a SubscriberOnNextListener. It optionally shows a progress dialog when
 * subscribed, forwards the value or the error message, and dismisses the dialog on completion or
 * error. The context is used only when showProgress is true.
 */
package com.EldaLio.remote.retrofit.progress;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * Shows a progress dialog, when asked to, from subscription until the request ends, and passes
 * the result on. The context must be an Activity when the dialog is shown.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final boolean showProgress;
    private final Context context;
    private final SubscriberOnNextListener<T> listener;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(boolean showProgress, Context context, SubscriberOnNextListener<T> listener) {
        this.showProgress = showProgress;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (showProgress) {
            // Subscriber.onStart runs on the subscribing thread before the request starts. The
            // dialog is indeterminate, and the player cannot cancel it.
            progressDialog = ProgressDialog.show(context, null, "请稍候...", true, false);
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onCompleted() {
        // Completion only dismisses the dialog, because the value already went out through onNext.
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // The listener receives only the message text. When the server refuses a request this is
        // the answer's "msg", for example "uid or token is empty" in the tests.
        listener.onError(e.getMessage());
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            progressDialog = null;
        }
    }
}
