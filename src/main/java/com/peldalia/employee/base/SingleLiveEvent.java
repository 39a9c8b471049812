/*
 * Wraps each observer so that it receives a value only if setValue has run since the last
 * delivery. One shared flag is set in setValue and cleared by the first wrapper that fires. With
 * several observers, only one of them sees a given value.
 */
package com.peldalia.employee.base;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性事件：每次 setValue 只分发一次，页面重建后重新订阅不会再收到旧值（如 toast、加载框）。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // 包装观察者：只有新设置过的值才下发，下发后即清除标记
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // LiveData replays the last value when an observer re-subscribes after a page is
                // rebuilt, but by then the flag is false, so the stale value is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, because that call dispatches at once to
        // active observers, which test the flag.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * 无数据的事件（如开始/结束加载）
     */
    @MainThread
    public void call() {
        // Observers receive null, so handlers of these events must not read the value.
        setValue(null);
    }
}
