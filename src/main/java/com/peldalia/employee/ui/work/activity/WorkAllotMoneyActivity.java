/*
 * Splits a work order's total amount among its staff: it loads the staff for the work id through
 * the view model, shows them in a list, and on confirm builds one fee entry per staff member and
 * submits them only if their sum matches the total to the cent. A successful allot LiveData update
 * shows a toast and closes the screen after 1500 ms.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.WorkCloseStaffModel;
import com.peldalia.employee.model.request.WorkAllotRequestModel;
import com.peldalia.employee.ui.work.adapter.WorkCloseStaffAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkAllotMoneyActivity extends BaseMvvmActivity<WorkViewModel> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;
    private WorkCloseStaffAdapter mAdapter;
    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    private int workId;
    /**
     * Total to split, parsed from the string extra; stays 0 if the extra is missing or not a
     * number.
     */
    private double amount;

    public static void StartActivity(Context context, int id, String amount) {
        Intent intent = new Intent(context, WorkAllotMoneyActivity.class);
        intent.putExtra(PARAM1, id);
        intent.putExtra(PARAM2, amount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_close_paid;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.allot_money));
        String amountString = getIntent().getStringExtra(PARAM2);

        // A parse failure is only logged, leaving amount at 0, so any split summing to a cent or
        // more is then rejected as unequal.
        try {
            amount = Double.valueOf(amountString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        workId = getIntent().getIntExtra(PARAM1, 0);
        // Shows the parsed double, not the original string; for example "100" appears as 100.0.
        tv_all_amount.setText(amount + "");
        mAdapter = new WorkCloseStaffAdapter();
        recyclerView.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getAllotLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
        mViewModel.getCloseStaffLiveData().observe(this, new Observer<List<WorkCloseStaffModel>>() {
            @Override
            public void onChanged(List<WorkCloseStaffModel> workCloseStaffModels) {
                mAdapter.replaceData(workCloseStaffModels);
            }
        });

        // The staff list is requested once here; replaceData fills the adapter when it arrives.
        mViewModel.getWorkCloseStaffs(workId);
    }


    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            List<WorkAllotRequestModel.Fee> fees = new ArrayList<>();
            double allAmount = 0;
            for (WorkCloseStaffModel staffModel : mAdapter.getData()) {
                WorkAllotRequestModel.Fee fee = new WorkAllotRequestModel.Fee();
                fee.setUserId(staffModel.getUserId());
                // Each fee is sent as text rounded to two decimals, for example 10.5 becomes
                // "10.50", while the check below sums the unrounded values.
                fee.setFee(String.format("%.2f", staffModel.getFee()));
                fees.add(fee);
                allAmount += staffModel.getFee();
            }
            // A zero sum is reported as missing input before the total is compared.
            if (allAmount == 0) {
                ToastUtils.showFailToast("请输入金额");
            } else if (Math.abs(allAmount - amount) >= 0.005) {
                // 金额按分比较，避免浮点误差
                ToastUtils.showFailToast("各工作人员金额之和应等于总金额");
            } else {
                // Reached when the sum is within half a cent: a total of 100 with fees 33.33,
                // 33.33 and 33.34 passes, while fees of 60 and 39.99 differ by 0.01 and stop at
                // the toast above.
                mViewModel.allotMoneyWork(workId, fees);
            }
        }
    }

}
