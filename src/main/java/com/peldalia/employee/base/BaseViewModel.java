/*
 * Base AndroidViewModel that owns a UiChangeLiveData holder. The holder's events are observed by
 * BaseMvvmActivity and BaseMvvmFragment. Calling showLoading, hidLoading or showMsg here fires the
 * matching event, which the observing screen turns into overlay or toast changes.
 */
package com.peldalia.employee.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.peldalia.employee.api.NetErrorException;

/**
 * Des        : viewModel
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * Public paging defaults for subclasses: 10 items per page, starting at page 1.
     */
    public int pageSize = 10;
    public int pageIndex = 1;
    private UiChangeLiveData uc;


    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public UiChangeLiveData getUC() {
        // Created on first access, so the view and the ViewModel share one instance.
        if (uc == null) {
            uc = new UiChangeLiveData();
        }
        return uc;
    }

    public void showLoading() {
        getUC().getStartLoadingEvent().call();
    }

    public void hidLoading() {
        getUC().getEndLoadingEvent().call();
    }

    public void showMsg(String msg) {
        // setValue must be called on the main thread.
        getUC().getShowToastEvent().setValue(msg);
    }


    /**
     * Each getter below creates its event on first call and stores it, so repeated calls return
     * the same event that observers registered on.
     */
    public final class UiChangeLiveData extends SingleLiveEvent {

        private SingleLiveEvent<Void> startLoadingEvent;
        private SingleLiveEvent<Void> endLoadingEvent;
        private SingleLiveEvent<String> showToastEvent;
        private SingleLiveEvent<NetErrorException> showErrorEvent;

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }

        public SingleLiveEvent<Void> getStartLoadingEvent() {
            return startLoadingEvent = createLiveData(startLoadingEvent);
        }

        public SingleLiveEvent<Void> getEndLoadingEvent() {
            return endLoadingEvent = createLiveData(endLoadingEvent);
        }

        public SingleLiveEvent<String> getShowToastEvent() {
            return showToastEvent = createLiveData(showToastEvent);
        }

        public SingleLiveEvent<NetErrorException> getShowErrorEvent() {
            return showErrorEvent = createLiveData(showErrorEvent);
        }

        /**
         * Returns the given event, or a new one when it is null. The caller assigns the result
         * back to its field.
         */
        private SingleLiveEvent createLiveData(SingleLiveEvent observable) {
            if (observable == null) {
                observable = new SingleLiveEvent<>();
            }
            return observable;
        }

    }
}
