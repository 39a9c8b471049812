/*
 * Edits a work order's list of consumed materials: it receives the current entries as a
 * serializable list extra, shows them in a list, lets the user append blank rows, and on confirm
 * posts the whole list on COST_CHANGE and closes. Nothing is returned through an activity result;
 * callers observe the event bus key instead.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.model.WorkCostInfoModel;
import com.peldalia.employee.ui.work.adapter.WorkCostAdapter;
import com.peldalia.employee.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 录入消耗信息
 */
public class WorkAddCostActivity extends BaseActivity {

    @BindView(R.id.ly_add)
    LinearLayout ly_add;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private WorkCostAdapter adapter;
    public static String COST_CHANGE = "COST_CHANGE";
    private static String PARAM1 = "param1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_add_cost;
    }


    public static void StartActivity(Context context, ArrayList<WorkCostInfoModel> costInfos) {
        Intent intent = new Intent(context, WorkAddCostActivity.class);
        intent.putExtra(PARAM1, costInfos);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.cost_list));
        // The extra is read back as Serializable and cast; a null extra becomes an empty list.
        ArrayList<WorkCostInfoModel> costs = (ArrayList<WorkCostInfoModel>) getIntent().getSerializableExtra(PARAM1);
        if (costs == null) {
            costs = new ArrayList<>();
        }
        // Guarantees at least one row to fill in.
        if (costs.size() == 0) {
            costs.add(new WorkCostInfoModel());
        }
        adapter = new WorkCostAdapter(true);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter.replaceData(costs);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @OnClick({R.id.ly_add, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                List<WorkCostInfoModel> infos = adapter.getData();

                // Checks rows in order; the first row whose name or count is null or empty shows a
                // toast and aborts, so nothing is posted unless every row is complete.
                for (int i = 0; i < infos.size(); i++) {
                    WorkCostInfoModel infoModel = infos.get(i);
                    if (TextUtils.isEmpty(infoModel.getName()) || TextUtils.isEmpty(infoModel.getCount())) {
                        ToastUtils.showFailToast("请补全材料信息");
                        return;
                    }
                }
                // Observers of COST_CHANGE receive the list the adapter holds, with the user's
                // edits.
                LiveEventBus.get(COST_CHANGE).post(infos);
                finish();
                break;
            case R.id.ly_add:
                WorkCostInfoModel workCostInfo = new WorkCostInfoModel();
                // New rows start with empty strings, which the confirm check rejects until the
                // user fills them.
                workCostInfo.setCount("");
                workCostInfo.setName("");
                adapter.addData(workCostInfo);
                break;
        }
    }
}
