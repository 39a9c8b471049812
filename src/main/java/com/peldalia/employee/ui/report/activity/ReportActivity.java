/*
 * Collects a service report and submits it through ReportViewModel. The project starts as the
 * user's current one. Pickers opened from onClick send their choices back as LiveEventBus events;
 * the observers in initData store them in the held models and update the labels. Photos come back
 * from the picture selector in onActivityResult and are added to the nine-photo grid. submit
 * checks the service type and the content, builds the request from the held models and the form
 * text, and hands it to the view model with the photo paths; the view model's result LiveData then
 * triggers a success toast.
 */
package com.peldalia.employee.ui.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.config.EventKey;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.model.ReportTypeModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.model.request.ReportRequestModel;
import com.peldalia.employee.ui.report.viewmodel.ReportViewModel;
import com.peldalia.employee.ui.room.activity.ChooseBuildingActivity;
import com.peldalia.employee.ui.room.activity.ChooseMyProActivity;
import com.peldalia.employee.ui.room.activity.ChooseRoomActivity;
import com.peldalia.employee.ui.work.activity.ServiceTypeListActivity;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.PictureUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 报事申报：选择项目（可选房屋）和服务类型，填写内容并添加图片后提交。
 * 选了房屋为员工代客报事，否则为员工公共报事。
 */
public class ReportActivity extends BaseMvvmActivity<ReportViewModel> {
    /** 项目 */
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    /** 房屋 */
    @BindView(R.id.tv_room)
    TextView tv_room;
    /** 服务类型 */
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    /** 联系人 */
    @BindView(R.id.edit_name)
    EditText edit_name;
    /** 联系电话 */
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    /** 报事内容 */
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Never null after initView; it starts as the user's current project and is replaced by each
     * CHOOSE_MY_PRO event.
     */
    private ProModel mProModel;
    /**
     * Null means no room is chosen; it is reset to null whenever the project changes.
     */
    private RoomModel mRoomModel;
    /**
     * Must be set before submit can go on; only the CHOOSE_SERVICE_TYPE event sets it.
     */
    private ReportTypeModel mTypeModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.work_table_title_1));

        // 默认为当前项目
        mProModel = new ProModel();
        mProModel.setProjectId(UserInfoManager.getInstance().getProjiectId());
        mProModel.setProjectName(UserInfoManager.getInstance().getProjiectName());
        tv_pro.setText(mProModel.getProjectName());

        // Sends add and delete taps on the grid to the delegate below.
        mPhotosSnpl.setDelegate(delegate);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These bus observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        LiveEventBus.get(EventKey.CHOOSE_MY_PRO, ProModel.class).observe(this, new Observer<ProModel>() {
            @Override
            public void onChanged(ProModel proModel) {
                // 换了项目，已选的房屋作废
                if (!proModel.getProjectId().equals(mProModel.getProjectId())) {
                    mRoomModel = null;
                    tv_room.setText("");
                }
                // The new model replaces the old one even when the ids match, so a changed project
                // name is picked up.
                mProModel = proModel;
                tv_pro.setText(proModel.getProjectName());
                // 选择页面不会自己关闭，回到本页面
                JumpUtil.StartActivity(ReportActivity.this, ReportActivity.class);
            }
        });
        LiveEventBus.get(ChooseRoomActivity.CHOOSE_ROOM, RoomModel.class).observe(this, new Observer<RoomModel>() {
            @Override
            public void onChanged(RoomModel roomModel) {
                // The room is taken as sent; the project is left unchanged.
                mRoomModel = roomModel;
                tv_room.setText(roomModel.getRoomName());
                // Returns to this page, as after choosing a project.
                JumpUtil.StartActivity(ReportActivity.this, ReportActivity.class);
            }
        });
        LiveEventBus.get(ServiceTypeListActivity.CHOOSE_SERVICE_TYPE, ReportTypeModel.class).observe(this, new Observer<ReportTypeModel>() {
            @Override
            public void onChanged(ReportTypeModel typeModel) {
                mTypeModel = typeModel;
                tv_service_type.setText(typeModel.getServiceName());
            }
        });
        // Any emission counts as success here, whatever its value.
        mViewModel.getReportResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }

    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
            // 最多3张
            PictureUtil.chooesImgs(ReportActivity.this, 3 - mPhotosSnpl.getItemCount());
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
            // The grid is the only place this class keeps photos, so removing the item is all a
            // deletion needs.
            mPhotosSnpl.removeItem(i);
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

        }

        @Override
        public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

        }
    };

    @OnClick({R.id.ly_pro, R.id.ly_room, R.id.ly_service_type, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_pro:
                // 选择项目后通过 CHOOSE_MY_PRO 返回
                ChooseMyProActivity.StartActivity(this, 2);
                break;
            case R.id.ly_room:
                // 所选项目下选择楼栋、房屋，通过 CHOOSE_ROOM 返回
                ChooseBuildingActivity.StartActivity(this, mProModel, 3);
                break;
            case R.id.ly_service_type:
                // 不传工单id，选择后通过 CHOOSE_SERVICE_TYPE 返回
                ServiceTypeListActivity.StartActivity(this, 0);
                break;
            case R.id.tv_sure:
                submit();
                break;
        }
    }

    private void submit() {
        // Content is trimmed, so text made only of whitespace counts as empty.
        String content = edit_msg.getText().toString().trim();
        // Checks run in this order and stop at the first failure: service type, then content.
        // Contact name and phone are not checked and may be empty.
        if (mTypeModel == null) {
            ToastUtils.showFailToast("请选择服务类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showFailToast("请输入报事内容");
            return;
        }

        // Worked example: project P with room 101 gives the address "P 101"; without a room it is
        // just "P".
        String addr = mProModel.getProjectName();
        ReportRequestModel requestModel = new ReportRequestModel();
        // The project id always comes from mProModel, which is never null here.
        requestModel.setProjectId(mProModel.getProjectId());
        // 带房屋为员工代客报事，不带为员工公共报事
        if (mRoomModel != null) {
            requestModel.setRoomId(mRoomModel.getRoomId());
            addr = addr + " " + mRoomModel.getRoomName();
        }
        requestModel.setAddr(addr);
        requestModel.setServiceId(mTypeModel.getServiceId());
        requestModel.setDescription(content);
        requestModel.setContactName(edit_name.getText().toString().trim());
        requestModel.setContactTel(edit_phone.getText().toString().trim());

        // 没有图片时直接提交
        mViewModel.subReport(mPhotosSnpl.getData(), requestModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early and leaves the grid untouched.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

            ArrayList<String> pathList = new ArrayList<>();

            if (localMediaList != null && localMediaList.size() > 0) {
                for (LocalMedia localMedia : localMediaList) {
                    String path;
                    // 优先使用压缩后的图片
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        // Used when the image was not compressed; if this path is empty, the check
                        // below drops the entry.
                        path = localMedia.getCutPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        pathList.add(path);
                    }
                }
            }

            // Appends to what the grid already holds; an empty list adds nothing.
            mPhotosSnpl.addMoreData(pathList);
        }
    }
}
