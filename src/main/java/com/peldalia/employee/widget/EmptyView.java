/*
 * A placeholder for empty content. It inflates view_recycle_empty, binds its views with
 * ButterKnife and starts invisible, leaving it to the caller to show it. loadData picks the icon
 * and message from emptyType: the network-error pair for EMPTY_TYPE_NET, and the default pair
 * otherwise. setType stores a new type and reloads.
 */
package com.peldalia.employee.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalia.employee.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 空布局
 */

public class EmptyView extends LinearLayout {

    /**
     * A lint-time check that setType receives one of the two constants; SOURCE retention leaves
     * nothing at run time.
     */
    @IntDef({EMPTY_TYPE_NET, EMPTY_TYPE_DEF})
    @Retention(RetentionPolicy.SOURCE)
    @interface EmptyType {
    }

    public static final int EMPTY_TYPE_DEF = 0;

    public static final int EMPTY_TYPE_NET = 999;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.tv_empty_des)
    TextView tv_empty_des;

    @BindView(R.id.tv_empty_action)
    TextView tv_empty_action;

    private View mView;

    /**
     * Starts at 0, which equals EMPTY_TYPE_DEF, so the constructor's first loadData shows the
     * default content.
     */
    private int emptyType;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_recycle_empty, this, true);
        // Binding must come before loadData, because loadData writes to the bound views.
        ButterKnife.bind(this, mView);
        // INVISIBLE keeps the view's space in the layout while it is hidden, unlike GONE.
        setVisibility(View.INVISIBLE);
        loadData();
    }

    private void loadData(){
        Resources resources = getContext().getResources();

        String des = resources.getString(R.string.empty_def);
        // Defaults are set before the switch, so a type matching no case still shows the default
        // icon and text.
        int iconId = R.mipmap.ic_empty_def;

        switch (emptyType){
            case EMPTY_TYPE_NET: //网络异常
                des = resources.getString(R.string.empty_net);
                iconId = R.mipmap.ic_empty_net_error;
                break;
            case EMPTY_TYPE_DEF://默认
                des = resources.getString(R.string.empty_def);
                break;
        }
        img_head.setImageResource(iconId);
        tv_empty_des.setText(des);

        String actionStr = "";

        if (!TextUtils.isEmpty(actionStr)){
            tv_empty_action.setText(actionStr);
        }
    }

    public void setType(@EmptyType int type){
        this.emptyType = type;
        loadData();
    }
}
