/*
 * Hosts two GuestBookListFragment pages under a sliding tab strip. initView fills the fragments
 * and their title resource ids as two parallel lists. The pager adapter reads both lists by
 * position, and once the tab strip is attached it takes its labels from the adapter's page titles.
 */
package com.peldalia.employee.ui.message.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.ui.message.fragment.GuestBookListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板：待回复、已回复两个页签（replyStatus 0、1）
 */
public class GuestBookListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * String resource ids kept in step with mFragments by index. Both lists must have the same
     * length and order, or getPageTitle throws or shows the wrong label.
     */
    private List<Integer> mTitles = new ArrayList<>();

    private FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView; no new fragment is created per call.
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
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.work_table_title_3));

        // 页签顺序即回复状态 replyStatus：0 待回复，1 已回复
        mFragments.add(GuestBookListFragment.newInstance(0));
        mFragments.add(GuestBookListFragment.newInstance(1));
        mTitles.add(R.string.guest_book_state_0);
        mTitles.add(R.string.guest_book_state_1);

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // With two pages, a limit of one keeps both alive whichever tab is shown.
        view_pager.setOffscreenPageLimit(1);
        // Attached after the adapter is set, because the tabs are built from that adapter.
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_book_list;
    }
}
