/*
 * Hosts three MessageListFragment pages, one per message module, under a sliding tab strip.
 * initView builds the fragments and their title resource ids as parallel lists. It then sets the
 * adapter on the pager and links the tabs, which read their titles through getPageTitle.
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
import com.peldalia.employee.ui.message.fragment.MessageListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：按消息模块分页签（1-工单 2-留言 3-门禁）
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Title string ids, matched to mFragments by index. Adding a page means adding to both lists
     * at the same position.
     */
    private List<Integer> mTitles = new ArrayList<>();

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
            // Resolves the id stored at this position; a title list shorter than the fragment list
            // throws IndexOutOfBoundsException here.
            return getResources().getString(mTitles.get(position));
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.work_table_title_2));

        // 页签顺序即消息模块 msgType 1、2、3
        mFragments.add(MessageListFragment.newInstance(1));
        mFragments.add(MessageListFragment.newInstance(2));
        mFragments.add(MessageListFragment.newInstance(3));
        mTitles.add(R.string.message_type_1);
        mTitles.add(R.string.message_type_2);
        mTitles.add(R.string.message_type_3);

        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // A limit of two keeps all three pages alive. From the middle tab both neighbours are one
        // step away; from either end the far page is two steps away.
        view_pager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
