package com.peldalia.employee.ui.worktable.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.ui.message.activity.GuestBookListActivity;
import com.peldalia.employee.ui.message.activity.MessageListActivity;
import com.peldalia.employee.ui.report.activity.ReportActivity;
import com.peldalia.employee.ui.web.WebActivity;
import com.peldalia.employee.ui.worktable.activity.DoorFaceImgActivity;
import com.peldalia.employee.ui.worktable.activity.OpenDoorLogActivity;
import com.peldalia.employee.ui.worktable.activity.OpenDoorTestActivity;
import com.peldalia.employee.ui.worktable.adapter.WorkTableAdapter;
import com.peldalia.employee.ui.worktable.model.WorkTableModel;
import com.peldalia.employee.ui.worktable.viewmodel.WorkTableViewModel;
import com.peldalia.employee.userinfo.RoleHelp;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.decorations.GridDividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Work table grid. It builds a fixed list of tiles, opens an activity or a web page when a tile is
 * clicked, and keeps the badge counts on the message and guest book tiles up to date.
 */
public class WorkTableFragment extends BaseMvvmFragment<WorkTableViewModel> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private WorkTableAdapter mAdapter;
    private String mProjectId;
    private List<WorkTableModel> modelList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_table;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Remembered so that refreshData can tell when the user has switched projects.
        mProjectId = UserInfoManager.getInstance().getProjiectId();
        // Two tiles per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(manager);
        mAdapter = new WorkTableAdapter();
        recyclerview.setAdapter(mAdapter);
        // White gaps of 15dp, both horizontal and vertical, between tiles.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(getContext(), R.color.white, DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 15));
        // 增加分隔符
        recyclerview.addItemDecoration(decoration);
        // Tiles must be in the adapter before initData registers the badge observers, because
        // those observers index straight into the adapter data.
        refreshItem();

        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        String projiectId = UserInfoManager.getInstance().getProjiectId();
        // Which tiles appear depends on the role in the project, so the list is rebuilt only when
        // the project id actually changes. Badge counts are fetched again every time.
        if (!mProjectId.equals(projiectId)){
            mProjectId = projiectId;
            refreshItem();
        }
        mViewModel.getUnreadCount();
        mViewModel.getUnReplyCount();
    }

    @Override
    public void onResume() {
        // The first load already fetches counts in initData, so this only fetches again on later
        // resumes while the fragment is shown.
        if (!isFistload && isShowed()){
            mViewModel.getUnreadCount();
            mViewModel.getUnReplyCount();
        }
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 监听消息未读总数变化
        LiveEventBus.get(WorkTableViewModel.EVENT_MSG_UNREAD_COUNT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer unreadCount) {
                // Index 1 is the message tile because refreshItem adds report, message and guest
                // book first. Reordering them would put this badge on the wrong tile.
                mAdapter.getData().get(1).setUnreadCount(unreadCount);
                mAdapter.notifyItemChanged(1);
            }
        });
        // 监听留言板未回复总数变化
        LiveEventBus.get(WorkTableViewModel.EVENT_GUESTBOOK_UNREPLY_COUNT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // Index 2 is the guest book tile, by the same ordering in refreshItem.
                mAdapter.getData().get(2).setUnreadCount(count);
                mAdapter.notifyItemChanged(2);
            }
        });

        // Initial counts; the results arrive through the observers registered above.
        mViewModel.getUnreadCount();
        mViewModel.getUnReplyCount();
    }

    private void refreshItem() {
        // A fresh list each time, so tiles from the previous project's role do not linger.
        modelList = new ArrayList<>();
        WorkTableModel reportModel = new WorkTableModel();
        reportModel.setTitle(getString(R.string.work_table_title_1));
        reportModel.setImgSource(R.mipmap.ic_work_table_1);
        reportModel.setActivity(ReportActivity.class);
        modelList.add(reportModel);

        WorkTableModel msgModel = new WorkTableModel();
        msgModel.setTitle(getString(R.string.work_table_title_2));
        msgModel.setImgSource(R.mipmap.ic_work_table_2);
        msgModel.setActivity(MessageListActivity.class);

        WorkTableModel messageBoardModel = new WorkTableModel();
        messageBoardModel.setTitle(getString(R.string.work_table_title_3));
        messageBoardModel.setImgSource(R.mipmap.ic_work_table_3);
        messageBoardModel.setActivity(GuestBookListActivity.class);

        // These two must stay at positions 1 and 2, because the badge observers update those
        // indexes directly.
        modelList.add(msgModel);
        modelList.add(messageBoardModel);

        // Door tiles appear only when access control is allowed. They and all later tiles shift
        // position with the role, so only indexes 0 to 2 are fixed.
        if (RoleHelp.isCanUseAcs()) {
            WorkTableModel openModel = new WorkTableModel();
            openModel.setTitle(getString(R.string.work_table_title_4));
            openModel.setImgSource(R.mipmap.ic_work_table_4);
            openModel.setActivity(OpenDoorTestActivity.class);

            WorkTableModel openRecordModel = new WorkTableModel();
            openRecordModel.setTitle(getString(R.string.work_table_title_5));
            openRecordModel.setImgSource(R.mipmap.ic_work_table_5);
            openRecordModel.setActivity(OpenDoorLogActivity.class);

            modelList.add(openModel);
            modelList.add(openRecordModel);
        }

        // Reads the project id from the manager. refreshData has already copied the same value
        // into mProjectId before calling here.
        if (RoleHelp.isCustomer(UserInfoManager.getInstance().getProjiectId())) {
            WorkTableModel doorFaceModel = new WorkTableModel();
            doorFaceModel.setTitle(getString(R.string.work_table_title_6));
            doorFaceModel.setImgSource(R.mipmap.ic_work_table_6);
            doorFaceModel.setActivity(DoorFaceImgActivity.class);
            modelList.add(doorFaceModel);
        }

        // 网页入口，点击时在链接后拼接用户名
        WorkTableModel findCardModel = new WorkTableModel();
        findCardModel.setTitle(getString(R.string.work_table_title_7));
        // The link ends with "userId=", so the user name appended on click becomes the value of
        // that parameter.
        findCardModel.setUrl("http://203.0.113.10:8081/qiwei/#/loginThirdApp?userId=");
        findCardModel.setImgSource(R.mipmap.ic_work_table_7);
        modelList.add(findCardModel);

        WorkTableModel qiweiModel = new WorkTableModel();
        qiweiModel.setTitle(getString(R.string.work_table_title_8));
        qiweiModel.setUrl("http://203.0.113.10:8081/equip-qiwei/#/loginThirdApp?userId=");
        qiweiModel.setImgSource(R.mipmap.ic_work_table_8);
        modelList.add(qiweiModel);

        // Replaces the whole list. Counts set on the old tile objects are lost until the next
        // count events update the new ones.
        mAdapter.replaceData(modelList);
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 工程师项目不能申报工程
            if (position == 0 && RoleHelp.isEngineer(UserInfoManager.getInstance().getProjiectId())){
                ToastUtils.showFailToast(getString(R.string.can_not_report));
                return;
            }

            // An activity takes precedence over a URL; a tile with neither does nothing when
            // clicked.
            if (mAdapter.getItem(position).getActivity() != null) {
                JumpUtil.StartActivity(getContext(), mAdapter.getItem(position).getActivity());
            } else if (!TextUtils.isEmpty(mAdapter.getItem(position).getUrl())) {
                // Read at click time, so a change of login is picked up without rebuilding the
                // tiles.
                String userName = UserInfoManager.getInstance().getLoginInfo().getEncryptionUserName();
                String url = mAdapter.getItem(position).getUrl() + userName;
                // 打开内嵌网页，链接后拼接加密的用户名
                WebActivity.StartActivity(getContext(), url, null);
            }
        }
    };
}
