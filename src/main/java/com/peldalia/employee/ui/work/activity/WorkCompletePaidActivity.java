/*
 * Shows a two-tab pager for completing a charged work order, with one WorkCompleteFragment per tab
 * and both built for the same work order id. initView fills mFragments and mTitles in the same
 * order, and the pager adapter reads them by position, so index 0 is the fee tab and index 1 is
 * the free tab. This activity sends no request itself; it shows a success toast and closes once
 * the observed LiveData emits.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.work.fragment.WorkCompleteFragment;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成收费工单
 *
 */
public class WorkCompletePaidActivity extends BaseMvvmActivity<WorkViewModel> {
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * These are parallel lists: the fragment at position i is titled by the string resource at
     * position i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<Integer> mTitles = new ArrayList<>();

    private static String PARAM1 = "param1";
    private int workId;

    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkCompletePaidActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();
        setTitle(getString(R.string.service_complete));
        workId = getIntent().getIntExtra(PARAM1, 0);


        WorkCompleteFragment feeFragment = WorkCompleteFragment.newInstance(workId, 0);
        // The second argument tells the two tabs apart, 0 for the fee tab and 1 for the free tab,
        // matching the title order below.
        WorkCompleteFragment freeFragment = WorkCompleteFragment.newInstance(workId, 1);


        mFragments.add(feeFragment);
        mFragments.add(freeFragment);

        mTitles.add(R.string.fee_service);
        mTitles.add(R.string.free_service);

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps the other tab's fragment alive while either tab
        // is shown.
        view_pager.setOffscreenPageLimit(1);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager
        // adapter's titles.
        tabLayout.setViewPager(view_pager);
    }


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
            // Turns the stored resource id into text; position must be 0 or 1.
            return getResources().getString(mTitles.get(position));
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {


        mViewModel.getSigninLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_pro_complete;
    }
}
