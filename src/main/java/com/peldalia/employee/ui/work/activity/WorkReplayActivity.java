/*
 * Shows one communication message for the work item whose id the caller passed, and lets the user
 * post a reply to it. initData subscribes to the message LiveData and to the
 * WorkDetailActivity.STATE_CHANGE event before it asks WorkViewModel for the message. The loaded
 * model fills the name, time and content views. The confirm button sends non-empty text through
 * replayWorkConnect. The success toast and autoFinsh(1500) follow from the STATE_CHANGE event, not
 * from a LiveData of this view model.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.WorkConnectModel;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WorkReplayActivity extends BaseMvvmActivity<WorkViewModel> {

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private int workId;
    private static String PARAM1 = "param1";

    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkReplayActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives id 0, which is used for both the load and the reply.
        workId = getIntent().getIntExtra(PARAM1, 0);
        setTitle(getString(R.string.work_connect));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewModel.getConnectContentLiveData().observe(this, new Observer<WorkConnectModel>() {
            @Override
            public void onChanged(WorkConnectModel workConnectModel) {
                setData(workConnectModel);
            }
        });
        // Any Integer posted under this key while the observer is registered triggers the toast
        // and close, whatever code posts it.
        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE,Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });

        // Requested after both observers are registered.
        mViewModel.getWorkConnectById(workId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_replay;
    }

    private void setData(WorkConnectModel model) {
        // A null model leaves the three views unchanged.
        if (model == null) {
            return;
        }
        tv_user_name.setText(model.getUserName());
        tv_time.setText(model.getCreateTime());
        tv_content.setText(model.getCommunicationContent());
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_sure:
                // Only an empty string is rejected; the text is sent as typed.
                String content = edit_msg.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showFailToast("请输入回复内容");
                    return;
                }
                mViewModel.replayWorkConnect(workId,content);
                break;
        }
    }
}
