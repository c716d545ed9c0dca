package com.valralix.basemodule.network.observer;

import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Shows the activity's loading view while the request runs and clears it on the result or the
 * error.
 */
public class ActivityProgressObserver<T> extends ErrorObserver<T> {
    private final BaseActivity activity;

    public ActivityProgressObserver(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // The base class runs first, then the loading view is shown.
        super.onSubscribe(d);
        // A request may be started off the main thread (e.g. a delayed re-query).
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showloading();
            }
        });
    }

    @Override
    public void onNext(T t) {
        // Only hides the loading view. Subclasses that override onNext must call super, or loading
        // stays visible.
        activity.finishLoading();
    }

    @Override
    public void onError(ApiException e) {
        // Loading is cleared before the base error handling runs.
        activity.finishLoading();
        super.onError(e);
    }
}
