/*
 * Collects a text entry for a work item and sends it through the view model's returnVisitWork, or
 * hands the item to WorkRebutActivity instead. The work id arrives as the PARAM1 extra set by
 * StartActivity. initData observes the result, shows a success toast and closes the screen after
 * 1500 ms.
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

public class WorkVisitActivity extends BaseMvvmActivity<WorkViewModel> {

    private static String PARAM1 = "param1";
    @BindView(R.id.edit_msg)
    EditText edit_msg;

    private int workId;

    public static void StartActivity(Context context, int workId){
        Intent intent = new Intent(context, WorkVisitActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();

        // Defaults to 0 when started without the extra.
        workId = getIntent().getIntExtra(PARAM1, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mViewModel.getReturnvisitLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_visit;
    }

    @OnClick({R.id.tv_rebut, R.id.tv_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_rebut:
                // The same work id is passed on, and this screen finishes at once so that going
                // back skips it.
                WorkRebutActivity.StartActivity(this, workId);
                finish();
                break;
            case R.id.tv_sure:
                String msg = edit_msg.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected with a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(msg)){
                    ToastUtils.showFailToast(getString(R.string.please_enter_visit));
                    return;
                }

                mViewModel.returnVisitWork(workId, msg);
                break;
        }
    }
}
