/*
 * Result callbacks that ProgressSubscriber forwards to: the value on success, or the error's
 * message on failure.
 */
package com.EldaLio.remote.retrofit.progress;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(String message);
}
