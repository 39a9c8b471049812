/*
 * Shows two tabbed lists of the user's work records for one event type, which the caller picks
 * through StartActivity, with a date-range selector laid over the screen. initView reads the type
 * and sets the title and the toolbar's select button. It then adds the selector and builds two
 * WorkMyRecordListFragment pages seeded with the selector's current range. The right button shows
 * or hides the selector, and each picked range goes to every page in mFragments. Back closes an
 * open selector before leaving.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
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
import com.peldalia.employee.ui.work.fragment.WorkMyRecordListFragment;
import com.peldalia.employee.ui.work.view.WorkRecordSelectView;
import com.peldalia.employee.utils.DensityUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkMyRecordListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Created in initView rather than bound from the layout; it starts GONE.
     */
    WorkRecordSelectView selectView;
    private int eventType;
    private static String PARAM1 = "param1";

    /**
     * Pages in pager order; the adapter and onSelectListener both read this list, which must stay
     * as long as mTitles.
     */
    private ArrayList<WorkMyRecordListFragment> mFragments = new ArrayList<>();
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
            mFragments.set(position, (WorkMyRecordListFragment) fragment);
            return fragment;
        }
    };

    /**
     * initView reads the type back with a default of 0, which matches no title case.
     */
    public static void StartActivity(Context context,int eventType) {
        Intent intent = new Intent(context, WorkMyRecordListActivity.class);
        intent.putExtra(PARAM1,eventType);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        tv_toolbar_right.setText(getString(R.string.select));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_select);
        // setCompoundDrawables draws with the drawable's own bounds, so a square of
        // DensityUtil.dp2px(this, 13) per side is set first; a fresh drawable's bounds are empty.
        drawable.setBounds(0, 0, DensityUtil.dp2px(this, 13),
                DensityUtil.dp2px(this, 13));
        tv_toolbar_right.setCompoundDrawables(drawable,null,null,null);
        tv_toolbar_right.setCompoundDrawablePadding(DensityUtil.dp2px(this,3));

        eventType = getIntent().getIntExtra(PARAM1,0);

        // Values 1 to 4 pick the title; any other value, including the default 0, leaves the title
        // unchanged.
        switch (eventType){
            case 1://报事报修
                setTitle(getString(R.string.my_menu_work_report));
                break;
            case 2:
                setTitle(getString(R.string.my_menu_work_project));
                break;
            case 3://投诉建议
                setTitle(getString(R.string.my_menu_work_complain));
                break;
            case 4://表扬
                setTitle(getString(R.string.my_menu_laud));
                break;
        }

        ViewGroup vg = findViewById(android.R.id.content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectView = new WorkRecordSelectView(this);
        selectView.setVisibility(View.GONE);
        selectView.setOnSelectListener(onSelectListener);
        // Added last to the content root, so it draws above the inflated layout and fills it.
        vg.addView(selectView,params);

        // Read before any selection, so both pages start with the range the selector shows.
        String startDate = selectView.getStartTime();
        String endDate = selectView.getEndTime();
        String monthName  = selectView.getMonthName();
        WorkMyRecordListFragment f1 = WorkMyRecordListFragment.newInstance(1,eventType);
        f1.setTime(startDate,endDate,monthName);
        WorkMyRecordListFragment f2 = WorkMyRecordListFragment.newInstance(2,eventType);
        f2.setTime(startDate,endDate,monthName);
        mFragments.add(f1);
        mFragments.add(f2);
        // Type 2 uses titles 1 and 2, and every other type uses 3 and 4; for example, eventType 3
        // gives tabs work_record_title_3 and work_record_title_4.
        mTitles.add(getString(eventType == 2?R.string.work_record_title_1:R.string.work_record_title_3));
        mTitles.add(getString(eventType == 2?R.string.work_record_title_2:R.string.work_record_title_4));

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // A limit of 1 keeps one page on each side of the current one, so with two pages both stay
        // alive.
        view_pager.setOffscreenPageLimit(1);
        // Needs the adapter already set, since the tabs are built from its pages and titles.
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_my_record_list;
    }

    /**
     * Field initializers run at construction, before initView, so this listener exists when it is
     * handed to selectView.
     */
    private WorkRecordSelectView.OnSelectListener onSelectListener = new WorkRecordSelectView.OnSelectListener() {
        @Override
        public void onSelect(String startDate, String endDate, String monthName) {
            for(WorkMyRecordListFragment fragment : mFragments){
                fragment.setTime(startDate,endDate,monthName);
            }
        }
    };

    @Override
    public void rightClick() {
        super.rightClick();

        // GONE and INVISIBLE both count as hidden, so the first tap shows the selector and the
        // next one sets INVISIBLE.
        if(selectView.getVisibility() != View.VISIBLE){
            selectView.setVisibility(View.VISIBLE);
        }else {
            selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a VISIBLE selector takes the back press; a hidden one lets the screen close.
        if(selectView.getVisibility() == View.VISIBLE){
            selectView.close();
        }else {
            super.onBackPressed();
        }
    }
}
