/*
 * Lets the user pick one of three sex options, showing the choice through the visibility of three
 * check images, and submits it only when it differs from the stored value. mSex holds the value
 * read from UserInfoManager and tempSex holds the current pick. boolChange dims the confirm button
 * to 0.6 alpha while the two match. The toolbar confirm calls the view model. When its change
 * LiveData fires, the value is posted under the UserInfoActivity.CHANGE_NAME bus key and the
 * screen closes.
 */
package com.peldalia.employee.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.my.viewmodel.UserInfoViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.DensityUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 修改性别
 */

public class ChangeSexActivity extends BaseMvvmActivity<UserInfoViewModel> {

    @BindView(R.id.img_man)
    ImageView img_man;
    @BindView(R.id.img_woman)
    ImageView img_woman;
    @BindView(R.id.img_unknown)
    ImageView img_unknown;

    /**
     * Clicks set "1" for man, "2" for woman and "3" for unknown. Any other stored value, null
     * included, shows the unknown mark.
     */
    private String mSex = "0";
    private String tempSex = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sex;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_nickname));
        tv_toolbar_right.setText(getString(R.string.sure));
        tv_toolbar_right.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_toolbar_right.setBackgroundResource(R.drawable.rect_radius_2_blue);
        int paddingHor = DensityUtil.dp2px(this, 12);
        int paddingVer = DensityUtil.dp2px(this, 6);
        tv_toolbar_right.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        // Starts dimmed because nothing has changed yet; boolChange raises it to full alpha once
        // the pick differs.
        tv_toolbar_right.setAlpha(0.6f);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initSex();
        // The string posted by the view model is forwarded under the CHANGE_NAME key so the user
        // info screen can update, and then this screen closes.
        mViewModel.getChangeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get(UserInfoActivity.CHANGE_NAME).post(s);
                finish();
            }
        });
    }

    private void initSex() {
        mSex = UserInfoManager.getInstance().getUserInfo().getSex();
        // A null stored value leaves tempSex at "0" while mSex stays null. Example: stored null
        // and unknown picked gives tempSex "3", which differs from null, so it counts as a change.
        // The same holds for a stored "0".
        if (mSex != null) {
            tempSex = mSex;
        }
        if ("1".equals(mSex)) {
            img_man.setVisibility(View.VISIBLE);
            img_woman.setVisibility(View.INVISIBLE);
            img_unknown.setVisibility(View.INVISIBLE);
        } else if ("2".equals(mSex)) {
            img_man.setVisibility(View.INVISIBLE);
            img_woman.setVisibility(View.VISIBLE);
            img_unknown.setVisibility(View.INVISIBLE);
        } else {
            img_man.setVisibility(View.INVISIBLE);
            img_woman.setVisibility(View.INVISIBLE);
            img_unknown.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ly_man, R.id.ly_woman, R.id.ly_unknown})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.ly_man:
                img_man.setVisibility(View.VISIBLE);
                img_woman.setVisibility(View.INVISIBLE);
                img_unknown.setVisibility(View.INVISIBLE);
                tempSex = "1";
                boolChange();
                break;
            case R.id.ly_woman:
                img_man.setVisibility(View.INVISIBLE);
                img_woman.setVisibility(View.VISIBLE);
                img_unknown.setVisibility(View.INVISIBLE);
                tempSex = "2";
                boolChange();
                break;
            case R.id.ly_unknown:
                img_man.setVisibility(View.INVISIBLE);
                img_woman.setVisibility(View.INVISIBLE);
                img_unknown.setVisibility(View.VISIBLE);
                tempSex = "3";
                boolChange();
                break;
            default:
                break;
        }
    }

    private void boolChange() {
        // Compares against the stored value each time, so picking a different option and then
        // going back to the original dims the button again.
        if (tempSex.equals(mSex)) {//未改变
            tv_toolbar_right.setAlpha(0.6f);
        } else {
            tv_toolbar_right.setAlpha(1.0f);
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // No request is made when the pick matches the stored value, for example stored "2" with
        // woman picked.
        if (!tempSex.equals(mSex)) {//改变后才请求修改
            mViewModel.changeHeaderOrSex(null, null, tempSex);
        }

    }
}
