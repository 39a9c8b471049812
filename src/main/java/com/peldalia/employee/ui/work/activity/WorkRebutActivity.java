/*
 * Collects a text rebuttal for the work item whose id the caller passed, and submits it through
 * WorkViewModel.rebutWork. The confirm button rejects empty text with a toast. The rebut LiveData
 * observed in initData signals success, after which the screen shows a toast and calls
 * autoFinsh(1500).
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.ToastUtils;

/**
 * 作业反驳
 */
public class WorkRebutActivity extends BaseMvvmActivity<WorkViewModel> {

    @BindView(R.id.edit_msg)
    EditText edit_msg;

    private int workId;
    private static String PARAM1 = "param1";

    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkRebutActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();
        // A missing extra gives id 0, which is still sent on submit.
        workId = getIntent().getIntExtra(PARAM1, 0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any emitted value counts as success; the Integer itself is not read.
        mViewModel.getRebutLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_rebut;
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_sure:
                // Trimmed first, so text made only of spaces fails the empty check.
                String rebut = edit_msg.getText().toString().trim();
                if (TextUtils.isEmpty(rebut)) {
                    ToastUtils.showFailToast(getString(R.string.please_enter_rebut));
                    return;
                }

                mViewModel.rebutWork(workId, rebut);
                break;
        }

    }


}
