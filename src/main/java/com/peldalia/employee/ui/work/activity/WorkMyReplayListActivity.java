/*
 * Shows two tabbed lists of the user's replies under one fixed title, with a date-range selector
 * laid over the screen. initView sets up the toolbar's select button and adds the selector. It
 * builds two WorkMyReplayListFragment pages, created with 0 and 1 and seeded with the selector's
 * current range, and wires them to the pager and tabs. The right button toggles the selector, and
 * each picked range goes to every page in mFragments. Back closes an open selector first.
 */
package com.peldalia.employee.ui.work.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.ui.work.fragment.WorkMyReplayListFragment;
import com.peldalia.employee.ui.work.view.WorkRecordSelectView;
import com.peldalia.employee.utils.DensityUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkMyReplayListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    WorkRecordSelectView selectView;

    /**
     * Same length and order as mTitles; the adapter and onSelectListener both read it.
     */
    private ArrayList<WorkMyReplayListFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        /**
         * After the screen is recreated the pager shows the pages restored with it, not the ones
         * built in initView; they replace those in mFragments so a new range reaches them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            mFragments.set(position, (WorkMyReplayListFragment) fragment);
            return fragment;
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        tv_toolbar_right.setText(getString(R.string.select));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_select);
        // A fresh drawable's bounds are empty, and setCompoundDrawables draws with them, so a
        // square of DensityUtil.dp2px(this, 13) per side is set first.
        drawable.setBounds(0, 0, DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 13));
        tv_toolbar_right.setCompoundDrawables(drawable,null,null,null);
        tv_toolbar_right.setCompoundDrawablePadding(DensityUtil.dp2px(this,3));

        setTitle(getString(R.string.my_menu_connect));

        ViewGroup vg = findViewById(android.R.id.content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectView = new WorkRecordSelectView(this);
        selectView.setVisibility(View.GONE);
        selectView.setOnSelectListener(onSelectListener);
        vg.addView(selectView,params);

        // Read before any selection, so both pages start with the range the selector shows.
        String startDate = selectView.getStartTime();
        String endDate = selectView.getEndTime();
        String monthName  = selectView.getMonthName();
        WorkMyReplayListFragment f1 = WorkMyReplayListFragment.newInstance(0);
        f1.setTime(startDate,endDate,monthName);
        WorkMyReplayListFragment f2 = WorkMyReplayListFragment.newInstance(1);
        f2.setTime(startDate,endDate,monthName);
        mFragments.add(f1);
        mFragments.add(f2);
        mTitles.add(getString(R.string.work_reply_list_title_1));
        mTitles.add(getString(R.string.work_reply_list_title_2));

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // With two pages and a limit of 1, neither page is dropped when the user switches tabs.
        view_pager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        // The same layout as WorkMyRecordListActivity supplies the tablayout and view_pager ids
        // bound here.
        return R.layout.activity_work_my_record_list;
    }

    /**
     * Built at construction, before initView hands it to selectView.
     */
    private WorkRecordSelectView.OnSelectListener onSelectListener = new WorkRecordSelectView.OnSelectListener() {
        @Override
        public void onSelect(String startDate, String endDate, String monthName) {
            for(WorkMyReplayListFragment fragment : mFragments){
                fragment.setTime(startDate,endDate,monthName);
            }
        }
    };

    @Override
    public void rightClick() {
        super.rightClick();

        // The selector starts GONE, so the first tap shows it and the next sets INVISIBLE.
        if(selectView.getVisibility() != View.VISIBLE){
            selectView.setVisibility(View.VISIBLE);
        }else {
            selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden selector lets back close the screen.
        if(selectView.getVisibility() == View.VISIBLE){
            selectView.close();
        }else {
            super.onBackPressed();
        }
    }
}
