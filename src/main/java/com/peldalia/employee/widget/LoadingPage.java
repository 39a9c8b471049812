/*
 * An abstract FrameLayout that overlays a loading, an empty and an error view, each filling the
 * frame, and shows at most one of them according to an integer state. showPage(int) stores the
 * state and updates visibility at once, while setState only stores it. The constructor inflates
 * the three views and applies the initial STATE_UNKNOWN, which hides all of them. Subclasses
 * supply retryRequestData and initView, which this class does not call itself.
 */
package com.peldalia.employee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.peldalia.employee.R;

public abstract class LoadingPage extends FrameLayout {

    /**
     * LOADING, EMPTY and ERROR each make their own view visible; UNKNOWN, SUCCESS or any other
     * value hides all three.
     */
    public static final int STATE_UNKNOWN = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_ERROR = 2;

    public static final int STATE_EMPTY = 3;

    public static final int STATE_SUCCESS = 4;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private int state = STATE_UNKNOWN;

    private ProgressBar progressBar;
    private Context mContext;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The fields are still null in the constructor, so each view is created and added exactly
        // once.
        if (loadingView == null) {
            loadingView = createLoadingView();
            // Children added later draw on top, so error sits above empty, which sits above
            // loading.
            addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (emptyView == null) {
            emptyView = createEmptyView();
            addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (errorView == null) {
            errorView = createErrorView();
            addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        showPage();
    }

    private View createLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_loadingpage_state_loading, null);
        // The view is inflated without a parent, so getRootView returns the inflated layout
        // itself, and the progress bar is looked up there.
        progressBar = (ProgressBar) loadingView.getRootView().findViewById(R.id.progressbar);
        return loadingView;
    }

    private View createEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_loadingpage_state_empty, null);
        return emptyView;
    }

    private View createErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_loadingpage_state_error, null);
        return errorView;
    }

    /**
     * Each overlay is set independently from state: STATE_EMPTY, for example, shows the empty view
     * and hides the loading and error views.
     */
    private void showPage() {
        if (loadingView != null) {
            if (state == STATE_LOADING) {
                loadingView.setVisibility(View.VISIBLE);
                startAnimation();
            } else {
                stopAnimation();
                loadingView.setVisibility(View.GONE);
            }
        }
        if (state == STATE_UNKNOWN || state == STATE_EMPTY || state == STATE_ERROR || state == STATE_SUCCESS) {
            stopAnimation();
        }

        if (emptyView != null) {
            if (state == STATE_EMPTY) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (errorView != null) {
            if (state == STATE_ERROR) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    private void stopAnimation() {
    }

    private void startAnimation() {
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        // Does not refresh the overlays; use showPage(int) to apply a state visibly.
        this.state = state;
    }

    public void showPage(int state) {
        this.state = state;
        showPage();
    }

    protected abstract void retryRequestData();

    protected abstract void initView();
}
