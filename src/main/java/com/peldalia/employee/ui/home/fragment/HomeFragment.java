/*
 * The home screen: a tab strip with a single work-order tab above a container that holds one
 * HomeCategoryFragment per tab, plus the current project name and a grab-order count badge.
 * switchFragment hides the shown child and shows or creates the chosen one, looking them up by
 * tag. On each resume the project id is checked against the user store; if it has changed, the new
 * id is posted on an event bus and a fresh grab count is requested. The badge is driven by the
 * view model's LiveData.
 */
package com.peldalia.employee.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.entity.TabEntity;
import com.peldalia.employee.ui.room.activity.ChooseMyProActivity;
import com.peldalia.employee.ui.work.activity.WorkGrabListActivity;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.widget.DrawableTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class HomeFragment extends BaseMvvmFragment<WorkViewModel> {
    /**
     * Event-bus key under which onResume posts the new project id; other screens can subscribe to
     * it to learn of a project switch.
     */
    public static String PRO_CAHNGE = "PRO_CAHNGE";

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.tv_pro)
    DrawableTextView tv_pro;
    @BindView(R.id.tv_grabwork_count)
    TextView tv_grabwork_count;

    /**
     * One title means one tab, so index 0 is the only page the tab strip can select.
     */
    private String[] mTitles = {"工单"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public int mFragCurrentIndex = 0; // the index of the current fragment
    private FragmentManager fragmentManager;

    private String mProjectId;
    private String mProjectName;

    /**
     * Holds the last value from the view model; the badge is shown only while it is above 0.
     */
    private int grabWorkCount = 0;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(onTabSelectedListener);
        // force is true because mFragCurrentIndex already equals 0, and without it the early
        // return would skip adding the first page.
        switchFragment(mFragCurrentIndex, true);
        // The project id is read after the first page is switched in; onResume compares against
        // this saved value.
        mProjectId = UserInfoManager.getInstance().getProjiectId();
        mProjectName = UserInfoManager.getInstance().getProjiectName();
        tv_pro.setText(mProjectName);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The observer is tied to this fragment's lifecycle, so updates stop when it is destroyed.
        // A count of 3 shows "3", while 0 hides the badge but keeps its space, because INVISIBLE
        // is used.
        mViewModel.getGrabCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) { //更新抢单数
                grabWorkCount = integer;
                if(grabWorkCount > 0){
                    tv_grabwork_count.setVisibility(View.VISIBLE);
                    tv_grabwork_count.setText(grabWorkCount+"");
                }else{
                    tv_grabwork_count.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取项目id 判断是不是一样，如果不是就通知项目已切换
        String mCurrentProjectId = UserInfoManager.getInstance().getProjiectId();
        // The saved id is the receiver of equals, so a null current id counts as a change.
        if (!mProjectId.equals(mCurrentProjectId)) {
            mProjectId = mCurrentProjectId;
            mProjectName = UserInfoManager.getInstance().getProjiectName();
            tv_pro.setText(mProjectName);
            LiveEventBus.get(PRO_CAHNGE).post(mProjectId);
        }

        //获取抢单数量
        mViewModel.getGrabWorkCount();
    }

    @OnClick({R.id.tv_pro, R.id.ly_grab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pro:
                // Opens the project picker with an int argument of 0; any change made there is
                // picked up by onResume.
                ChooseMyProActivity.StartActivity(getContext(), 0);
                break;
            case R.id.ly_grab: //抢单
                JumpUtil.StartActivity(getContext(), WorkGrabListActivity.class);
                break;
        }
    }

    private OnTabSelectListener onTabSelectedListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switchFragment(position, false);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    private void switchFragment(int nextPageIndex, boolean force) {
        // The tab is selected before the early return, so the highlight follows the tap even when
        // no fragment switch happens.
        tablayout.setCurrentTab(nextPageIndex);

        if (mFragCurrentIndex == nextPageIndex && !force) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        // The old title is set back to 14 and normal, then the new one to 22 and bold. On the
        // first call both are index 0, so tab 0 ends up 22 and bold.
        TextView tv_current = tablayout.getTitleView(mFragCurrentIndex);
        tv_current.setTextSize(14);
        tv_current.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        TextView tv_next = tablayout.getTitleView(nextPageIndex);
        tv_next.setTextSize(22);
        tv_next.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        /**
         * hide the fragment which is displaying
         */
        Fragment hideFragment = fragmentManager.findFragmentByTag("home" + mFragCurrentIndex);
        if (hideFragment != null) {
            fragmentManager.beginTransaction().hide(hideFragment).commit();        }


        /**
         * show fragment
         */
        Fragment showFragment = fragmentManager.findFragmentByTag("home" + nextPageIndex);
        // Pages are created lazily on first visit and reused after that, with only show and hide,
        // so their state survives a tab switch.
        if (showFragment == null) {
            showFragment = createMainFragment(nextPageIndex);
            fragmentManager.beginTransaction().add(R.id.rl_container, showFragment, "home" + nextPageIndex).commit();        } else {
            fragmentManager.beginTransaction().show(showFragment).commit();
        }

        // Updated last, so the lookups above still see the index of the page being left.
        mFragCurrentIndex = nextPageIndex;
    }

    /**
     * Builds a category fragment for index 0 or 1 and returns null for any other index.
     */
    private Fragment createMainFragment(int nextIndex) {
        Fragment mainFragment = null;
        switch (nextIndex) {
            case 0:
                mainFragment = HomeCategoryFragment.newInstance(0);
                break;
            case 1:
                mainFragment = HomeCategoryFragment.newInstance(1);
                break;
        }
        return mainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
