/*
 * Shows work-order records for one event type as two tabbed pages of WorkRecordListFragment,
 * sharing a date range chosen in an overlay. StartActivity passes the event type, which sets the
 * title and the tab labels. WorkRecordSelectView is added over the content, hidden, and the
 * toolbar's right button shows or hides it. Both pages start with the overlay's default range, and
 * each selection is pushed to every page in mFragments, which the pager adapter keeps pointed at
 * the live fragments.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.ui.work.fragment.WorkRecordListFragment;
import com.peldalia.employee.ui.work.view.WorkRecordSelectView;
import com.peldalia.employee.utils.DensityUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单记录
 */
public class WorkRecordListActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Created in code rather than bound, and added on top of the activity's content view.
     */
    WorkRecordSelectView selectView;

    private static String PARAM1 = "param1";

    /**
     * 1, 2 and 3 choose the report, project and complaint titles; any other value, including the
     * default 0 when no extra is passed, leaves the title unset.
     */
    private int eventType;
    private ArrayList<WorkRecordListFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public static void StartActivity(Context context, int eventType) {
        Intent intent = new Intent(context, WorkRecordListActivity.class);
        intent.putExtra(PARAM1, eventType);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_toolbar_right.setText(getString(R.string.select));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_select);
        drawable.setBounds(0, 0, DensityUtil.dp2px(this, 13), DensityUtil.dp2px(this, 13));
        tv_toolbar_right.setCompoundDrawables(drawable, null, null, null);
        tv_toolbar_right.setCompoundDrawablePadding(DensityUtil.dp2px(this, 3));

        eventType = getIntent().getIntExtra(PARAM1, 0);
        switch (eventType) {
            case 1:
                setTitle(getString(R.string.my_menu_work_report));
                break;
            case 2:
                setTitle(getString(R.string.my_menu_work_project));
                break;
            case 3:
                setTitle(getString(R.string.my_menu_work_complain));
                break;
        }

        // The overlay fills the whole content area and starts GONE, so it takes no space until the
        // right button is tapped.
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        selectView = new WorkRecordSelectView(this);
        selectView.setVisibility(View.GONE);
        selectView.setOnSelectListener(onSelectListener);
        decorView.addView(selectView, params);

        // The fragments take the overlay's initial range, so the first load matches what the
        // overlay shows.
        String startTime = selectView.getStartTime();
        String endTime = selectView.getEndTime();
        String monthName = selectView.getMonthName();
        // The first argument tells the two pages apart as 1 and 2; both share the same event type.
        WorkRecordListFragment fragment1 = WorkRecordListFragment.newInstance(1, eventType);
        fragment1.setTime(startTime, endTime, monthName);
        WorkRecordListFragment fragment2 = WorkRecordListFragment.newInstance(2, eventType);
        fragment2.setTime(startTime, endTime, monthName);

        mFragments.add(fragment1);
        mFragments.add(fragment2);

        // Event type 2 uses the first title pair; every other type, 1 and 3 included, uses the
        // second.
        mTitles.add(getString(eventType == 2 ? R.string.work_record_title_1 : R.string.work_record_title_3));
        mTitles.add(getString(eventType == 2 ? R.string.work_record_title_2 : R.string.work_record_title_4));

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // tabs.
        view_pager.setOffscreenPageLimit(1);
        // Must follow setAdapter, since the tab layout reads its titles from the pager's adapter.
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void rightClick() {
        super.rightClick();

        // Shows the overlay unless it is visible already; otherwise it becomes INVISIBLE rather
        // than GONE.
        if (selectView.getVisibility() != View.VISIBLE) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay through its own close instead of leaving the screen.
        if (selectView.getVisibility() == View.VISIBLE) {
            selectView.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_record_list;
    }

    /**
     * The page count and titles come from the two lists filled in initView, so those lists must
     * have the same length.
     */
    private FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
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
            mFragments.set(position, (WorkRecordListFragment) fragment);
            return fragment;
        }
    };

    private WorkRecordSelectView.OnSelectListener onSelectListener = new WorkRecordSelectView.OnSelectListener() {
        @Override
        public void onSelect(String startTime, String endTime, String monthName) {
            // Passes the new range to every page, including one not on screen, so switching tabs
            // shows data for the same range.
            for (WorkRecordListFragment fragment : mFragments) {
                fragment.setTime(startTime, endTime, monthName);
            }
        }
    };
}
