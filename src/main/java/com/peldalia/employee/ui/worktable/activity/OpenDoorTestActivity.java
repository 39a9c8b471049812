/*
 * Hosts two fragments, QrCodeOpenFragment and BluToothOpenFragment, in a ViewPager with a
 * SlidingTabLayout tab strip. initView fills mFragments and mTitles in matching order, and the
 * pager adapter reads both lists by position. Page n is therefore titled with the string resource
 * at mTitles index n. initData does nothing.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.worktable.fragment.BluToothOpenFragment;
import com.peldalia.employee.ui.worktable.fragment.QrCodeOpenFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OpenDoorTestActivity extends BaseMvvmActivity {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds string resource ids rather than text; getPageTitle resolves them. The list must be the
     * same length as mFragments.
     */
    private List<Integer> mTitles = new ArrayList<>();
    private QrCodeOpenFragment fragment1;
    private BluToothOpenFragment fragment2;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.open_door_1));

        fragment1 = QrCodeOpenFragment.newInstance();
        fragment2 = BluToothOpenFragment.newInstance();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mTitles.add(R.string.open_door_2);
        mTitles.add(R.string.open_door_3);

        // The adapter is set before the pager is attached to the tab strip, because the strip
        // builds its tabs from the pager's adapter.
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both fragments created while either one is
        // showing.
        view_pager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(view_pager);
    }

    private FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instances every time instead of creating a new fragment
            // for each position.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(mTitles.get(position));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_door_test;
    }
}
