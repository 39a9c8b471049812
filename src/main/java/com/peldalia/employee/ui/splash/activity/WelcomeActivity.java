/*
 * Pages through three welcome images with a ViewPager, showing a row of dots that marks the
 * current page and a skip button on the last page. The adapter, the dots and the page listener all
 * follow mImgs, so page i and dot i share an index. jump stores welcome version 1, so
 * SplashActivity skips this screen afterwards. It then opens the main or login screen according to
 * the login state read in initView.
 */
package com.peldalia.employee.ui.splash.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ly_point)
    LinearLayout ly_point;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    private boolean isLogined = false;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The array order sets the page order, and each extra image adds both a page and a dot.
     */
    private int[] mImgs = new int[]{R.mipmap.ic_welcome_1, R.mipmap.ic_welcome_2, R.mipmap.ic_welcome_3};
    private List<View> pointViews = new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        hidDefToolBar();
        isLogined = UserInfoManager.getInstance().isLogined();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        initDots();
    }
    // One page indicator dot per image; the current page's dot is fully opaque
    private void initDots(){
        pointViews.clear();
        View view;
        for (int i = 0; i < mImgs.length; i++) {
            // Sizes and margins are raw pixels, so the dots' physical size depends on screen
            // density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(10, 0, 10, 0);
            view= new View(this);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.oval_blue);
            if (i == 0) {
                view.setAlpha(1);
            } else {
                view.setAlpha(0.25f);
            }
            pointViews.add(view);
            ly_point.addView(view);
        }
    }

    @OnClick(R.id.tv_jump)
    public void onClick(View view) {
        jump();
    }

    protected void jump() {
        // The flag is written before leaving, so it is stored whichever screen comes next.
        SharedPreferencesUtils.setWelcomeVersion(this, 1);
        if (isLogined) {
            JumpUtil.StartActivity(this, MainActivity.class);
        } else {
            JumpUtil.StartActivity(this, LoginActivity.class);
        }
        finish();
    }

    @Override
    protected boolean fitsystemWindow() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added by hand, so this same view can be
            // returned as the page key.
            View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.item_welcome, container, false);
            ImageView image = view.findViewById(R.id.image);
            image.setImageResource(mImgs[position]);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that the pager hands back when it drops a page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself is the key returned by instantiateItem, so an identity check is
            // enough.
            return view == o;
        }
    };


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Selecting page 1 makes dot 1 opaque and sets dots 0 and 2 to a quarter alpha.
            for (int j = 0; j < pointViews.size(); j++) {
                if (i == j) {
                    pointViews.get(j).setAlpha(1);
                } else {
                    pointViews.get(j).setAlpha(0.25f);
                }
            }
            // The skip button only shows on the last page
            if (i == mImgs.length - 1) {
                tv_jump.setVisibility(View.VISIBLE);
            } else {
                tv_jump.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

}
