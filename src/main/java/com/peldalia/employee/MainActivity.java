/*
 * Hosts the app's three bottom-tab screens and switches between them by hiding and showing
 * fragments tagged "home" plus the tab index. initView builds the tab entries from three parallel
 * arrays of titles and icons, then shows the saved or default tab. Tab clicks and a GO_HOME intent
 * both go through switchFragment, which keeps mFragCurrentIndex as the shared record of the
 * visible tab. That index is saved in onSaveInstanceState and read back on recreation. initData
 * starts an update check and forwards any push payload from the launching intent.
 */
package com.peldalia.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.entity.TabEntity;
import com.peldalia.employee.ui.home.fragment.HomeFragment;
import com.peldalia.employee.ui.my.fragment.MyFragment;
import com.peldalia.employee.ui.worktable.fragment.WorkTableFragment;
import com.peldalia.employee.update.UpdateHelp;
import com.peldalia.employee.utils.JumpUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Boolean extra key read in onNewIntent; GoHome sets it so a running instance returns to the
     * first tab.
     */
    private static final String GO_HOME = "GO_HOME";//前往首页
    private FragmentManager fragmentManager;
    /**
     * Index of the visible tab, 0 to 2, and also the suffix of the visible fragment's tag.
     */
    public int mFragCurrentIndex = 0;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    /**
     * Titles, unselected icons and selected icons are parallel arrays read by the same index, so
     * all three must keep the same length and order.
     */
    private String[] mTitles = new String[]{"首页", "工作", "我的"};
    private int[] mIconUnselectIds = new int[]{R.mipmap.ic_home_home_white, R.mipmap.ic_home_work_white, R.mipmap.ic_home_my_white};
    private int[] mIconSelectIds = new int[]{R.mipmap.ic_home_home_blue, R.mipmap.ic_home_work_blue, R.mipmap.ic_home_my_blue};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts this activity with GO_HOME set; when the intent is delivered to onNewIntent, the
     * activity switches to tab 0.
     */
    public static void GoHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(GO_HOME, true);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UpdateHelp.getInstance().checkUpdate(this, null);
        // Push payload supplied by whoever launched the activity; a missing or empty value means
        // there is no push to open.
        String jPushData = getIntent().getStringExtra("JPush_Data");
        if (!TextUtils.isEmpty(jPushData)) {
            JumpUtil.pushMessageClick(this, jPushData);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the tagged fragments, so restoring the
        // index lets switchFragment find and show the one that was visible.
        if (savedInstanceState != null) {
            mFragCurrentIndex = savedInstanceState.getInt("mFragCurrentIndex", 0);
        }
        hidDefToolBar();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(onTabSelectedListener);
        // force is true because mFragCurrentIndex may already equal the target (0 on first
        // launch), and without it the early return would leave the container empty.
        switchFragment(mFragCurrentIndex, true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        boolean isGoHome = intent.getBooleanExtra(GO_HOME, false);
        if (isGoHome) {
            switchFragment(0, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mFragCurrentIndex", mFragCurrentIndex);
    }

    /**
     * Updates the tab bar highlight first, so a GO_HOME on tab 0 still syncs the indicator, then
     * returns early if the tab is unchanged and force is false. Example: moving from tab 2 to tab
     * 1 hides "home2", then adds "home1" on its first visit or shows it afterwards, and sets the
     * index to 1.
     */
    private void switchFragment(int index, boolean force) {
        tablayout.setCurrentTab(index);
        if (mFragCurrentIndex == index && !force) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // On first launch no fragment has this tag yet, so nothing is hidden.
        Fragment currFragment = fragmentManager.findFragmentByTag("home" + mFragCurrentIndex);
        if (currFragment != null) {
            fragmentManager.beginTransaction().hide(currFragment).commit();
        }
        Fragment nextFragment = fragmentManager.findFragmentByTag("home" + index);
        if (nextFragment == null) {
            // createMainFragment returns null for any index outside 0 to 2, so index must come
            // from one of the three tabs.
            nextFragment = createMainFragment(index);
            fragmentManager.beginTransaction().add(R.id.rl_container, nextFragment, "home" + index).commit();
        } else {
            fragmentManager.beginTransaction().show(nextFragment).commit();
        }
        mFragCurrentIndex = index;
    }


    /**
     * 创建主导航fragment
     *
     * @param index 位置
     */
    private Fragment createMainFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new WorkTableFragment();
            case 2:
                return new MyFragment();
        }
        return null;
    }

    /**
     * Reselecting the current tab does nothing; selecting another tab switches without force.
     */
    private OnTabSelectListener onTabSelectedListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switchFragment(position, false);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the launcher home screen instead of passing the key to the
        // default handling, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
