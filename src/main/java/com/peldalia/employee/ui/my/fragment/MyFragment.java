/*
 * Shows the signed-in user's avatar, name and organisation on the profile tab, and opens the
 * related screens from its nine clickable rows. The header is always drawn from the user cached in
 * UserInfoManager, never from the LiveData value itself. initView draws whatever is cached.
 * initData then subscribes to the view model's user LiveData and to the CHANGE_HEADER bus event,
 * and starts a fetch. Each fetch writes the cache before posting, so every redraw sees the fresh
 * profile.
 */
package com.peldalia.employee.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.ui.my.activity.FeedBackActivity;
import com.peldalia.employee.ui.my.activity.SettingActivity;
import com.peldalia.employee.ui.my.activity.UserInfoActivity;
import com.peldalia.employee.ui.my.viewmodel.MyViewModel;
import com.peldalia.employee.ui.work.activity.WorkMyCreateListActivity;
import com.peldalia.employee.ui.work.activity.WorkMyRecordListActivity;
import com.peldalia.employee.ui.work.activity.WorkMyReplayListActivity;
import com.peldalia.employee.userinfo.UserInfo;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.GlideUtil;
import com.peldalia.employee.utils.JumpUtil;

public class MyFragment extends BaseMvvmFragment<MyViewModel> {

    /**
     * These three views are set by MyFragment_ViewBinding when the view is bound, and set back to
     * null by its unbind.
     */
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_dept)
    TextView tv_dept;


    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before any fetch, so a user cached earlier appears at once; with an empty cache the
        // header keeps its layout defaults until the fetch returns.
        setUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getUserInfoLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // The posted value is ignored; setUserInfo reads the cache, which MyViewModel
                // fills before it posts.
                setUserInfo();
            }
        });
        // A new avatar: the profile is fetched again, which also updates the cache the profile
        // screen reads.
        LiveEventBus.get(UserInfoActivity.CHANGE_HEADER, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String headUrl) {
                mViewModel.getUserInfo();
            }
        });
        // This is the first fetch for this view; a failed fetch is silent, and the header keeps
        // what initView drew.
        mViewModel.getUserInfo();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Refetches the profile; the result reaches the header through the observer registered in
        // initData.
        mViewModel.getUserInfo();
    }

    private void setUserInfo() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user, nothing is drawn and the views keep their current contents.
        if (userInfo == null) {
            return;
        }
        // ic_def_header is passed to GlideUtil together with the avatar URL as the default header
        // image.
        GlideUtil.loadCircleImage(getContext(), userInfo.getAvatar(), img_head,R.mipmap.ic_def_header);
        tv_user_name.setText(userInfo.getUserName());
        // A missing org name or department is left out, and the separator with it.
        String orgName = TextUtils.isEmpty(userInfo.getOrgName()) ? "" : userInfo.getOrgName();
        String department = TextUtils.isEmpty(userInfo.getDepartment()) ? "" : userInfo.getDepartment();
        // For example, org "Head Office" and department "Sales" give "Head Office - Sales"; org
        // "Head Office" with an empty department gives "Head Office"; both empty give "".
        tv_dept.setText(orgName + (orgName.isEmpty() || department.isEmpty() ? "" : " - ") + department);
    }

    @OnClick({R.id.fl_head, R.id.item_my_create_work, R.id.item_my_work_report,
            R.id.item_my_work_project, R.id.item_my_work_complain, R.id.item_my_laud, R.id.item_my_connect, R.id.item_my_feedback, R.id.item_my_setting})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.fl_head:
                JumpUtil.StartActivity(getContext(), UserInfoActivity.class);
                break;
            case R.id.item_my_create_work://我的发起
                JumpUtil.StartActivity(getContext(), WorkMyCreateListActivity.class);
                break;
            case R.id.item_my_work_report://我的汇报
                // One list screen serves four rows, told apart only by the integer 1 to 4 passed
                // here.
                WorkMyRecordListActivity.StartActivity(getContext(), 1);
                break;
            case R.id.item_my_work_project://我的发文
                WorkMyRecordListActivity.StartActivity(getContext(), 2);
                break;
            case R.id.item_my_work_complain://我的投诉
                WorkMyRecordListActivity.StartActivity(getContext(), 3);
                break;
            case R.id.item_my_laud://我的点赞
                WorkMyRecordListActivity.StartActivity(getContext(), 4);
                break;
            case R.id.item_my_connect://我的评论
                JumpUtil.StartActivity(getContext(), WorkMyReplayListActivity.class);
                break;
            case R.id.item_my_feedback://反馈意见
                JumpUtil.StartActivity(getContext(), FeedBackActivity.class);
                break;
            case R.id.item_my_setting://设置
                JumpUtil.StartActivity(getContext(), SettingActivity.class);
                break;
        }
    }
}
