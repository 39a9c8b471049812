/*
 * Base fragment that wraps the subclass layout in fragment_base, with a LoadingPage overlay on
 * top, and binds views to that layout. The view is built eagerly, but initView and initData run
 * lazily. onFragmentVisible runs them once, the first time the fragment is both view-ready and
 * visible, and calls refreshData on later visibility. Visibility arrives through
 * setUserVisibleHint, as in pager use, or through onHiddenChanged, as with show/hide. isViewReady
 * gates both, from onActivityCreated until onDestroyView.
 */
package com.peldalia.employee.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.LoadingPage;

public abstract class BaseFragment extends Fragment implements FragmentCallback {
    protected View mContentView;
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * Starts true and turns false after the first onResume.
     */
    protected boolean isFistload = true;
    private LoadingPage loadingPage;
    private View loadingView, errorView, emptyView;
    protected boolean isViewReady;
    /**
     * Set after the first initView/initData, so later visibility only refreshes.
     */
    protected boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content is added before the overlay, so RelativeLayout draws the overlay on top.
        View view = inflater.inflate(R.layout.fragment_base, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.container);
        loadingPage = new LoadingPage(getContext()) {
            @Override
            protected void retryRequestData() {

            }

            @Override
            protected void initView() {

            }
        };
        mContext = getContext();
        // If getLayoutId is not positive, the base wrapper is discarded, loadingPage stays
        // unattached and no views are bound.
        if (getLayoutId() > 0) {
            mContentView = inflater.inflate(getLayoutId(), null);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(mContentView, mLayoutParams);
            relativeLayout.addView(loadingPage, mLayoutParams);
            // Binds against the subclass layout, not the wrapper.
            mUnbinder = ButterKnife.bind(this, mContentView);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility changes that arrive before this point are ignored. This call then covers them
        // by checking the current hint.
        isViewReady = true;
        if (getUserVisibleHint()) {
            onFragmentVisible(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewReady) {
            if (getUserVisibleHint()) {
                onFragmentVisible(null);
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFistload = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Reached only through autoFinsh. The handler is cleared in onDestroy.
                getActivity().finish();
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewReady) {
            if (!hidden) {
                onFragmentVisible(null);
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Fragment可见
     */
    public void onFragmentVisible(Bundle savedInstanceState) {
        // Example: on first show, initView and initData run. After hiding and showing again, only
        // refreshData runs.
        if (!isLoaded) {
            initView(savedInstanceState);
            initData(savedInstanceState);
            isLoaded = true;
        } else {
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    protected void refreshData() {
    }

    /**
     * Fragment不可见
     */
    protected void onInvisible() {
    }

    /**
     * 懒加载的实现
     */
    protected void lazyLoad() {
    }

    protected void autoFinsh(int delayTime) {
        handler.sendEmptyMessageDelayed(0, delayTime);
    }

    /**
     * 展示toast
     *
     * @param message
     */
    protected void showMessage(@NonNull String message) {
        //toast提示
        ToastUtils.showBgToast(message);
    }

    /**
     * fragment是否可见
     *
     * @return
     */
    protected boolean isShowed() {
        // True only if the pager hint is set and the fragment is not hidden.
        return getUserVisibleHint() && !isHidden();
    }

    public void showLoading() {
        // loadingPage exists only after onCreateView, so earlier calls do nothing.
        if (loadingPage != null) {
            loadingPage.showPage(LoadingPage.STATE_LOADING);
        }
    }

    public void hideLoading() {
        if (loadingPage != null) {
            loadingPage.showPage(LoadingPage.STATE_SUCCESS);
        }
    }


    protected void showError(NetErrorException e) {
        // Unlike BaseActivity, this shows the toast even when the message is empty.
        ToastUtils.showFailToast(e.getMessage());
    }
}
