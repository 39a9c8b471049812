/*
 * Collects a reason for sending a work order back and submits it through the shared WorkViewModel.
 * StartActivity puts the order id in the intent, and initView reads it back. The sure button
 * validates the trimmed text and calls backWork. The observer set in initData shows a success
 * toast and closes the screen once the back result arrives.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.ToastUtils;

/**
 * 工单退回
 *
 */
public class WorkBackActivity extends BaseMvvmActivity<WorkViewModel> {
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    /**
     * Intent extra key written by StartActivity and read back in initView, so both must use the
     * same key.
     */
    private static String PARAM1 = "param1";
    private int workId;


    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkBackActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();
        // Defaults to 0 when the extra is absent, for example if the screen is opened without
        // StartActivity.
        workId = getIntent().getIntExtra(PARAM1, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Any value posted here counts as success; the id itself is not used.
        mViewModel.getBackLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer backId) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }


    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            String backMsg = edit_msg.getText().toString().trim();
            if (TextUtils.isEmpty(backMsg)) {
                ToastUtils.showFailToast(getString(R.string.please_enter_back));
                return;
            }
            mViewModel.backWork(workId, backMsg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_back;
    }
}
