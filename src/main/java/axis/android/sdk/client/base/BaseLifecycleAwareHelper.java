/*
 * Ties a CompositeDisposable to an Android lifecycle: onCreate calls bindStreams and onDestroy
 * calls unbindStreams, which disposes every subscription added in between.
 */
package axis.android.sdk.client.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseLifecycleAwareHelper implements DefaultLifecycleObserver {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        bindStreams();
    }

    protected void bindStreams() {
        // A disposed RxJava CompositeDisposable disposes anything added to it later, so a fresh
        // container is made when the helper is created again after a destroy.
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        unbindStreams();
    }

    protected void unbindStreams() {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }
}
