/*
 * Shows one work order. It reads the order passed in the launch intent, asks the view model for
 * the full detail, and fills a list header and a list of flow rows from the model the detail
 * observer receives. Each time a detail is delivered, setData redraws the header and rebuilds the
 * bottom action bar from the model's button codes. Each action button carries its code as its view
 * tag, and one shared listener turns that code into a screen to open, a direct view model call or
 * a confirm dialog. Pull-to-refresh and STATE_CHANGE events that carry this order's id request the
 * detail again.
 */
package com.peldalia.employee.ui.work.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.AllotMoneyModel;
import com.peldalia.employee.model.ReportFlowModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.request.WorkSiginRequestModel;
import com.peldalia.employee.ui.work.WorkHelp;
import com.peldalia.employee.ui.work.adapter.WorkFlowAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.StringUtil;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.dialog.CommomDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单详情
 */
public class WorkDetailActivity extends BaseMvvmActivity<WorkViewModel> {


    /**
     * Event bus key; the observer in initData treats the posted Integer as an order id and reloads
     * only when it matches the id this screen was opened with.
     */
    public static String STATE_CHANGE = "STATE_CHANGE"; //工单状态变更

    /**
     * 指派
     */
    private final static int ACTION_APPOINT = 1;

    /**
     * 修改服务类型
     */
    private final static int ACTION_CHANGE_TYPE = 2;

    /**
     * 抢单
     */
    private final static int ACTION_GRAB = 3;

    /**
     * 取消抢单
     */
    private final static int ACTION_CANCEL_GRAB = 4;

    /**
     * 签到
     */
    private final static int ACTION_SIGNIN = 5;

    /**
     * 回退
     */
    private final static int ACTION_BACK = 6;

    /**
     * 暂停
     */
    private final static int ACTION_PAUSE = 7;

    /**
     * 继续处理
     */
    private final static int ACTION_CONTINUE = 8;

    /**
     * 完成
     */
    private final static int ACTION_COMPLETE = 9;

    /**
     * 回访
     */
    private final static int ACTION_VISIT = 10;

    /**
     * 取消工单
     */
    private final static int ACTION_CANCEL = 14;

    /**
     * 关闭工单
     */
    private final static int ACTION_CLOSE = 11;

    /**
     * 跳过下一步
     */
    private final static int ACTION_JUMP = 12;

    /**
     * 金额分配
     */
    private final static int ACTION_ALLOT_MONEY = 13;

    /**
     * 沟通
     */
    private final static int ACTION_CONNECT = 15;
    /**
     * 回复
     */
    private final static int ACTION_REPLAY = 16;
    /**
     * 驳回
     */
    private final static int ACTION_REBUT = 17;


    @BindView(R.id.ly_buttons)
    LinearLayout ly_buttons;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Order as received from the launch intent; only its id is read, for every detail request made
     * by this screen.
     */
    private WorkModel workModel;

    private WorkFlowAdapter mAdapter;

    /**
     * Latest full detail from the view model, null until the first delivery; all header values,
     * button codes and action ids are read from it.
     */
    private WorkModel detaileModel;

    /**
     * Header views are looked up in the inflated header layout in initView, not bound through the
     * view binding.
     */
    private TextView tv_name, tv_phone, tv_name_title, tv_address, tv_detail_content,
            tv_report_type, tv_report_time, tv_report_id, tv_status, tv_response_time,
            tv_complete_time, tv_visit_time, tv_visit_people,
            tv_visit_content, tv_allot_all_money, tv_allot_people_1, tv_allot_people_2,
            tv_allot_money_1, tv_allot_money_2;
    private BGANinePhotoLayout photoLayout;
    private ImageView image_staus;
    private LinearLayout ly_return_visit, ly_allot, ly_allot_money_1, ly_allot_money_2;

    /**
     * Intent extra key shared by StartActivity, which stores the order, and initView, which reads
     * it back.
     */
    private static String PARAM1 = "param1";

    /**
     * Opens this screen for the given order; the model travels as a Serializable extra under
     * PARAM1.
     */
    public static void StartActivity(Context context, WorkModel model) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra(PARAM1, model);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast expects the extra that StartActivity stored; a launch without it leaves
        // workModel null and the getId call below fails.
        workModel = (WorkModel) getIntent().getSerializableExtra(PARAM1);
        setTitle(getString(R.string.word_detai));
        // Inflated with no parent, because the adapter takes the view as its header instead of it
        // being attached here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_work_detail_header, null);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_name_title = headerView.findViewById(R.id.tv_name_title);
        tv_phone = headerView.findViewById(R.id.tv_phone);
        tv_address = headerView.findViewById(R.id.tv_address);
        tv_detail_content = headerView.findViewById(R.id.tv_detail_content);
        tv_report_type = headerView.findViewById(R.id.tv_report_type);
        tv_report_time = headerView.findViewById(R.id.tv_report_time);
        tv_report_id = headerView.findViewById(R.id.tv_report_id);
        photoLayout = headerView.findViewById(R.id.photoLayout);
        image_staus = headerView.findViewById(R.id.img_status);
        tv_status = headerView.findViewById(R.id.tv_status);
        tv_response_time = headerView.findViewById(R.id.tv_response_time);
        tv_complete_time = headerView.findViewById(R.id.tv_complete_time);
        tv_visit_time = headerView.findViewById(R.id.tv_visit_time);
        ly_return_visit = headerView.findViewById(R.id.ly_return_visit);
        tv_visit_people = headerView.findViewById(R.id.tv_visit_people);
        tv_visit_content = headerView.findViewById(R.id.tv_visit_content);
        ly_allot = headerView.findViewById(R.id.ly_allot);
        tv_allot_all_money = headerView.findViewById(R.id.tv_allot_all_money);
        ly_allot_money_1 = headerView.findViewById(R.id.ly_allot_money_1);
        tv_allot_people_1 = headerView.findViewById(R.id.tv_allot_people_1);
        tv_allot_money_1 = headerView.findViewById(R.id.tv_allot_money_1);
        ly_allot_money_2 = headerView.findViewById(R.id.ly_allot_money_2);
        tv_allot_people_2 = headerView.findViewById(R.id.tv_allot_people_2);
        tv_allot_money_2 = headerView.findViewById(R.id.tv_allot_money_2);
        tv_phone.setOnClickListener(onClickListener);
        mAdapter = new WorkFlowAdapter();
        // As the adapter header, the order details scroll together with the flow rows beneath
        // them.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // The result does not come back from this call; it arrives through the detail live data
        // observed in initData.
        mViewModel.getWorkDetail(workModel.getId());
        // Returns at once while detaileModel is still null, so the header stays empty until a
        // detail has been delivered.
        setData();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Each delivered detail replaces detaileModel and redraws the whole screen.
        mViewModel.getDetailLiveData().observe(this, new Observer<WorkModel>() {
            @Override
            public void onChanged(WorkModel workModel) {
                // The parameter hides the workModel field, so only detaileModel changes and later
                // requests keep using the id from the launch intent.
                detaileModel = workModel;
                setData();
            }
        });

        // Close, refuse and cancel results only show a toast; none of these observers requests the
        // detail again.
        mViewModel.getCloseLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
            }
        });

        mViewModel.getRefuseLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
            }
        });

        mViewModel.getCancelWorkLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));

            }
        });

        // Bound to this activity's lifecycle, so events are received only while the screen is
        // alive and the observer is removed with it.
        LiveEventBus.get(STATE_CHANGE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                if (id == workModel.getId()) {
                    mViewModel.getWorkDetail(workModel.getId());
                }
            }
        });

    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The spinner is dismissed at once instead of when the new detail arrives.
            refreshlayout.finishRefresh();
            mViewModel.getWorkDetail(workModel.getId());
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dials whatever number setData last wrote into the view; an empty view does nothing.
            if (v.getId() == R.id.tv_phone) {//拨打电话
                String phone = tv_phone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    JumpUtil.CallPhone(WorkDetailActivity.this, phone);
                }
            }
        }
    };


    private void setData() {
        if (detaileModel == null) {
            return;
        }
        mAdapter.setEventType(detaileModel.getEventType());
        List<ReportFlowModel> flowModels = detaileModel.getFlows();
        // The whole flow list is replaced on every redraw, never appended to.
        mAdapter.replaceData(flowModels);
        // Source "2" gets the staff-name label; any other value, null included, gets the
        // customer-name label.
        tv_name_title.setText(getString("2".equals(detaileModel.getSouce()) ? R.string.staff_name : R.string.custom_name));
        tv_name.setText(detaileModel.getContactName());
        tv_phone.setText(detaileModel.getContactTel());
        tv_address.setText(detaileModel.getAddr());
        tv_detail_content.setText(detaileModel.getDescription());
        // The photo grid appears only for a non-empty list; the cast needs getImgs to return an
        // ArrayList instance.
        if (detaileModel.getImgs() != null && detaileModel.getImgs().size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.setData((ArrayList<String>) detaileModel.getImgs());
        } else {
            photoLayout.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "", so either case shows the "----"
        // placeholder.
        if (TextUtils.isEmpty(detaileModel.getOverdueResponseDate())) {
            tv_response_time.setText("----");
        } else {
            tv_response_time.setText(detaileModel.getOverdueResponseDate());
        }
        if (TextUtils.isEmpty(detaileModel.getOverdueCompleteDate())) {
            tv_complete_time.setText("----");
        } else {
            tv_complete_time.setText(detaileModel.getOverdueCompleteDate());
        }
        if (TextUtils.isEmpty(detaileModel.getOverdueReturnVisitDate())) {
            tv_visit_time.setText("----");
        } else {
            tv_visit_time.setText(detaileModel.getOverdueReturnVisitDate());
        }

        // The return-visit block appears only when visit text exists; getNotNullString keeps a
        // missing name or phone out of the formatted line.
        if (TextUtils.isEmpty(detaileModel.getReturnVisit())) {
            ly_return_visit.setVisibility(View.GONE);
        } else {
            ly_return_visit.setVisibility(View.VISIBLE);
            String name = StringUtil.getNotNullString(detaileModel.getReturnVisitByName());
            String phone = StringUtil.getNotNullString(detaileModel.getReturnVisitByPhone());
            tv_visit_people.setText(String.format(getString(R.string.return_visit_1), name, phone));
            tv_visit_content.setText(detaileModel.getReturnVisit());
        }

        // Allocation entries with dwType "1" fill the single main row, hidden when none has it; if
        // several have "1", the last one wins. All others are joined one per line into the second
        // row.
        if (detaileModel.getMoneys() != null && detaileModel.getMoneys().size() > 0) {
            ly_allot.setVisibility(View.VISIBLE);
            tv_allot_all_money.setText("¥" + detaileModel.getCopeFee());
            String name_other = "";
            String money_other = "";
            // Hidden before the loop because the same views are reused on every redraw, and a main
            // entry from an earlier detail must not stay on screen.
            ly_allot_money_1.setVisibility(View.GONE);
            // Example: entries A (type "1", 100), B (30) and C (20) give row one "A phone" ¥100,
            // and row two lists B and C on two lines with ¥30 and ¥20.
            for (AllotMoneyModel model : detaileModel.getMoneys()) {
                if ("1".equals(model.getDwType())) {//主
                    ly_allot_money_1.setVisibility(View.VISIBLE);
                    tv_allot_people_1.setText(model.getName() + "  " + model.getPhone());
                    tv_allot_money_1.setText("¥" + model.getMoney());
                } else {//副
                    name_other += (model.getName() + " " + model.getPhone() + "\n");
                    money_other += ("¥" + model.getMoney() + "\n");
                }
            }
            // Both strings are empty only when every entry has type "1"; trim drops the newline
            // left after the last line.
            if (TextUtils.isEmpty(name_other) && TextUtils.isEmpty(money_other)) {
                ly_allot_money_2.setVisibility(View.GONE);
            } else {
                ly_allot_money_2.setVisibility(View.VISIBLE);
                tv_allot_people_2.setText(name_other.trim());
                tv_allot_money_2.setText(money_other.trim());
            }
        } else {
            ly_allot.setVisibility(View.GONE);
        }

        tv_report_type.setText(detaileModel.getBusinessName());
        tv_report_time.setText(TimeUtil.convertDate(detaileModel.getCreateTime(), TimeUtil.type3));
        tv_report_id.setText(detaileModel.getWoCode());
        // Status icon and text are both taken from WorkHelp for the current detail, using the same
        // flag.
        image_staus.setImageResource(WorkHelp.getStausImg(detaileModel, true));
        tv_status.setText(WorkHelp.getStausString(detaileModel, true));

        // The action bar is rebuilt from the current detail on every redraw.
        upDateButtons();
    }

    private void upDateButtons() {
        // Old buttons are cleared first; otherwise every redraw would add another full set.
        ly_buttons.removeAllViews();
        // A null or empty code list hides the whole bar.
        if (detaileModel.getButtons() == null || detaileModel.getButtons().size() == 0) {
            ly_buttons.setVisibility(View.GONE);
            return;
        }
        ly_buttons.setVisibility(View.VISIBLE);
        for (Integer tag : detaileModel.getButtons()) {
            // Codes with no label in buttonMap get no button, so unknown server codes are skipped
            // silently.
            String text = buttonMap.get(tag);
            if (text == null) {
                continue;
            }
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.rect_white_stroke_gray);
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(this, R.color.def_text_black));
            button.setTextSize(16);
            // The code is stored as the tag so that btClickListener can tell the buttons apart.
            button.setTag(tag);
            button.setMaxLines(1);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(btClickListener);
            // Zero width with weight 1 splits the bar evenly; three buttons each get a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            ly_buttons.addView(button, params);
        }
    }


    /**
     * Labels for action codes 1 to 17; a code missing here, such as 18, produces no button.
     */
    private HashMap<Integer, String> buttonMap = new HashMap<Integer, String>() {
        {
            put(ACTION_APPOINT, "指派");
            put(ACTION_CHANGE_TYPE, "修改服务类型");
            put(ACTION_GRAB, "抢单");
            put(ACTION_CANCEL_GRAB, "取消抢单");
            put(ACTION_SIGNIN, "拍照签到");
            put(ACTION_BACK, "回退");
            put(ACTION_PAUSE, "暂停");
            put(ACTION_CONTINUE, "继续处理");
            put(ACTION_COMPLETE, "完成");
            put(ACTION_VISIT, "填写回访结果");
            put(ACTION_CLOSE, "关闭工单");
            put(ACTION_JUMP, "跳过下一步");
            put(ACTION_ALLOT_MONEY, "金额分配");
            put(ACTION_CANCEL, "取消");
            put(ACTION_CONNECT, "沟通");
            put(ACTION_REPLAY, "回复");
            put(ACTION_REBUT, "驳回");
        }
    };
    private List<Integer> tags = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    private View.OnClickListener btClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only buttons built in upDateButtons have this listener, and each one carries an
            // Integer tag; the null check is a guard.
            if (v.getTag() == null) {
                return;
            }
            // Unboxes the Integer set as the tag; switch cases not listed simply do nothing.
            int tag = (int) v.getTag();
            switch (tag) {
                case ACTION_APPOINT://指派
                    // For event type "2", mode 0 is passed to the staff picker; any other type
                    // passes mode 2. Both pass null as the last argument.
                    if ("2".equals(detaileModel.getEventType())) {
                        WorkStaffActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId(), 0, null);
                    } else {
                        WorkStaffActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId(), 2, null);
                    }

                    break;
                case ACTION_CHANGE_TYPE://修改服务类型
                    ServiceTypeListActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_GRAB://抢单
                    // Grabbing is sent straight away, with no confirm dialog.
                    mViewModel.grabWork(detaileModel.getId());
                    break;
                case ACTION_CANCEL_GRAB://取消抢单
                    cancelGrab();
                    break;
                case ACTION_SIGNIN://签到
                    WorkSigninActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_BACK://回退
                    WorkBackActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_PAUSE://暂停
                    WorkPauseActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_CONTINUE://继续处理
                    mViewModel.continueWork(detaileModel.getId());
                    break;
                case ACTION_COMPLETE://完成
                    // Event type "2" opens the paid completion screen; all other types open the
                    // plain completion screen.
                    if ("2".equals(detaileModel.getEventType())) {
                        WorkCompletePaidActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    } else {
                        WorkCompleteActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    }
                    break;
                case ACTION_VISIT://回访
                    WorkVisitActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_CANCEL://取消工单
                    cancelWork();
                    break;
                case ACTION_CLOSE://关闭工单
                    closeWork();
                    break;
                case ACTION_JUMP://跳过下一步
                    // Skipping sends a sign-in request with an empty image list, instead of
                    // opening the photo sign-in screen.
                    WorkSiginRequestModel signRequest = new WorkSiginRequestModel();
                    signRequest.setRepairId(detaileModel.getId());
                    signRequest.setImgs(new ArrayList<>());
                    mViewModel.signin(signRequest);
                    break;
                case ACTION_ALLOT_MONEY://金额分配
                    // The payable fee is passed together with the id so the allocation screen gets
                    // the amount to split.
                    WorkAllotMoneyActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId(), detaileModel.getCopeFee());
                    break;
                case ACTION_CONNECT://沟通
                    WorkConnectActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_REPLAY://回复
                    WorkReplayActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
                case ACTION_REBUT://驳回
                    WorkRebutActivity.StartActivity(WorkDetailActivity.this, detaileModel.getId());
                    break;
            }
        }
    };


    /**
     * 取消抢单
     */
    private void cancelGrab() {
        // The view model call runs only on confirm; its result shows up as the toast from the
        // refuse observer.
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.sure_cancel_grab));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Dismissing without confirming sends nothing.
                if (confirm) {
                    mViewModel.refuseWork(detaileModel.getId());
                }
            }
        });
        dialog.show();
    }

    /**
     * 取消工单
     */
    private void cancelWork() {
        // After confirm, the view model cancels the order; the cancel observer then shows a
        // success toast.
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.sure_cancel_work));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mViewModel.cancelWork(detaileModel.getId());
                }
            }
        });
        dialog.show();
    }

    /**
     * 关闭工单
     */
    private void closeWork() {
        // After confirm, the view model closes the order; the close observer shows the toast, and
        // the screen does not reload here.
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.sure_close_work));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mViewModel.closeWork(detaileModel.getId());
                }
            }
        });
        dialog.show();
    }

}
