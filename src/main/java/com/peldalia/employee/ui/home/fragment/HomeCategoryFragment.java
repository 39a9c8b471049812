/*
 * Shows three work-list pages under a sliding tab strip. Their titles are pending, in progress and
 * all, and each page is a WorkListFragment created with its own int code. initView builds the page
 * list, wraps it in a pager adapter driven by the title array, and binds the tab strip to the
 * pager. The int passed to newInstance is stored in the arguments under "param1".
 */
package com.peldalia.employee.ui.home.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseFragment;
import com.peldalia.employee.ui.work.fragment.WorkListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class HomeCategoryFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * The order here must match the order of pages built in initFragment, since the adapter pairs
     * them by position.
     */
    private final int[] mTitles = {R.string.report_state_pending, R.string.report_state_progress, R.string.all};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private static final String PARAM1 = "param1";

    private FragmentPagerAdapter adapter;

    public HomeCategoryFragment() {
        // Required empty public constructor
    }


    public static HomeCategoryFragment newInstance(int param1) {
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initFragment();
        initAdapter();

        view_pager.setAdapter(adapter);
        tabLayout.setViewPager(view_pager);
        // A limit of 2 keeps both neighbours of the shown page alive; with three pages, all three
        // stay created.
        view_pager.setOffscreenPageLimit(2);
    }

    private void initFragment() {
        // The codes go in the order 1, 2, 0, so tab 0 (pending) gets code 1 and the last tab,
        // "all", gets code 0.
        Fragment fg1 = WorkListFragment.newInstance(1);
        Fragment fg2 = WorkListFragment.newInstance(2);
        Fragment fg3 = WorkListFragment.newInstance(0);
        mFragments.add(fg1);
        mFragments.add(fg2);
        mFragments.add(fg3);
    }

    private void initAdapter() {
        // The child fragment manager is used because these pages live inside this fragment rather
        // than the activity.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles, so mFragments must hold at least as many
                // entries or getItem would go out of range.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getString(mTitles[position]);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

}
