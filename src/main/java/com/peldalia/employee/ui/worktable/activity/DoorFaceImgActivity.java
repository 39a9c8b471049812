/*
 * Lets staff pick a building, room and resident in turn, choose a face photo, and upload it for
 * that resident through AcsViewModel. Each choice is made on a separate chooser screen and comes
 * back through a LiveEventBus event observed in initData, not through onActivityResult, which
 * handles only the photo picker. A new building clears room and resident, and a new room clears
 * the resident, so stale lower choices are not kept. The confirm button needs both a picked photo
 * path and a resident before it calls the upload, and the view model's result shows a success
 * toast.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.BuildingModel;
import com.peldalia.employee.model.CustAuthModel;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.ui.room.activity.ChooseBuildingActivity;
import com.peldalia.employee.ui.room.activity.ChooseRoomActivity;
import com.peldalia.employee.ui.room.activity.ChooseUserActivity;
import com.peldalia.employee.ui.worktable.viewmodel.AcsViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.GlideUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.PictureUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** 门禁人脸照片上传 */
public class DoorFaceImgActivity extends BaseMvvmActivity<AcsViewModel> {
    @BindView(R.id.tv_building)
    TextView tv_building;

    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_add_photo)
    TextView tv_add_photo;

    @BindView(R.id.img_face)
    ImageView img_face;

    /**
     * Local path of the chosen face image. It stays null until a pick returns a compressed or
     * cropped path, and is dropped when another user replaces the chosen one.
     */
    private String path = null;

    private BuildingModel mBuildingModel;
    private RoomModel mRoomModel;
    /**
     * Current building, room and resident; each is null until its chooser posts a value, and a
     * change higher in the chain resets those below it.
     */
    private CustAuthModel mCustAuthModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.work_table_title_6));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LiveEventBus.get(ChooseBuildingActivity.CHOOSE_BUILD, BuildingModel.class).observe(this, new Observer<BuildingModel>() {
            @Override
            public void onChanged(BuildingModel buildingModel) {
                // Re-picking the same building keeps the room and resident already chosen; only a
                // different id clears them.
                if (mBuildingModel == null || !mBuildingModel.getBuildingId().equals(buildingModel.getBuildingId())) {
                    mBuildingModel = buildingModel;

                    tv_building.setText(buildingModel.getBuildingName());

                    mRoomModel = null;
                    mCustAuthModel = null;
                    tv_room.setText("");
                    tv_user_name.setText("");
                }
                JumpUtil.StartActivity(DoorFaceImgActivity.this, DoorFaceImgActivity.class);
            }
        });
        LiveEventBus.get(ChooseRoomActivity.CHOOSE_ROOM, RoomModel.class).observe(this, new Observer<RoomModel>() {
            @Override
            public void onChanged(RoomModel roomModel) {
                if (mRoomModel == null || !mRoomModel.getRoomId().equals(roomModel.getRoomId())) {
                    mRoomModel = roomModel;

                    tv_room.setText(roomModel.getRoomName());

                    mCustAuthModel = null;
                    tv_user_name.setText("");
                }
                JumpUtil.StartActivity(DoorFaceImgActivity.this, DoorFaceImgActivity.class);
            }
        });
        LiveEventBus.get(ChooseUserActivity.CHOOSE_USER, CustAuthModel.class).observe(this, new Observer<CustAuthModel>() {
            @Override
            public void onChanged(CustAuthModel custAuthModel) {
                // No equality check here, so every user event replaces the user and reloads the
                // existing face image. A photo picked while another user was chosen is dropped.
                if (mCustAuthModel != null && !mCustAuthModel.getId().equals(custAuthModel.getId())) {
                    path = null;
                }
                mCustAuthModel = custAuthModel;

                tv_user_name.setText(custAuthModel.getUserName());
                JumpUtil.StartActivity(DoorFaceImgActivity.this, DoorFaceImgActivity.class);

                // The resident's stored image URL is shown with a placeholder. A path picked
                // earlier for this same resident stays in path and is still what confirm uploads.
                GlideUtil.loadImage(DoorFaceImgActivity.this, custAuthModel.getImgUrls(), img_face, R.mipmap.ic_chooseface_place);
            }
        });
        mViewModel.getUpAcsFaceLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean isn't read; any posted value shows the success toast.
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
            }
        });
    }

    @Override
    protected void showError(NetErrorException exception) {
        super.showError(exception);
    }

    @OnClick({R.id.tv_building, R.id.tv_room, R.id.tv_user_name, R.id.tv_add_photo, R.id.tv_sure, R.id.img_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_building:
                ProModel proModel = new ProModel();
                proModel.setProjectId(UserInfoManager.getInstance().getProjiectId());
                proModel.setProjectName(UserInfoManager.getInstance().getProjiectName());
                // The request codes 2, 3 and 4 given to the choosers have no case in
                // onActivityResult; their results arrive through the bus observers instead.
                ChooseBuildingActivity.StartActivity(this, proModel, 2);
                break;
            case R.id.tv_room:
                // Room and resident can only be chosen once the level above is set; otherwise the
                // tap does nothing.
                if (mBuildingModel != null) {
                    ChooseRoomActivity.StartActivity(this, mBuildingModel, 3);
                }
                break;
            case R.id.tv_user_name:
                if (mRoomModel != null) {
                    ChooseUserActivity.StartActivity(this, mRoomModel, 4);
                }
                break;
            case R.id.tv_add_photo:
                PictureUtil.chooesImgs(this, 1);
                break;
            case R.id.img_face:
                // A freshly picked local path takes precedence over the resident's stored image
                // URL; with neither, no preview opens.
                ArrayList<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(path)) {
                    urls.add(path);
                } else if (mCustAuthModel != null && !TextUtils.isEmpty(mCustAuthModel.getImgUrls())) {
                    urls.add(mCustAuthModel.getImgUrls());
                }
                if (urls.size() == 0) {
                    return;
                }

                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder =
                        new BGAPhotoPreviewActivity.IntentBuilder(this);
                photoPreviewIntentBuilder.
                        previewPhotos(urls) // 当前预览的图片路径集合
                        .currentPosition(0); // 当前预览图片的索引
                startActivity(photoPreviewIntentBuilder.build());
                break;
            case R.id.tv_sure:
                // The photo is checked before the resident, so with neither chosen the user sees
                // the missing-picture message first.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showFailToast("请选择图片");
                    return;
                }
                if (mCustAuthModel == null) {
                    ToastUtils.showFailToast("请选择用户");
                    return;
                }
                mViewModel.uploadFacePath(mCustAuthModel, path);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves path and the shown image as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first selected item is used. Its compressed path is preferred,
                    // otherwise its cropped path, which may leave path empty.
                    for (LocalMedia media : selectList) {
                        path = media.isCompressed() ? media.getCompressPath() : media.getCutPath();
                        break;
                    }
                }
                // If the picker returned an empty list, path keeps its earlier value and that
                // image is loaded again.
                if (!TextUtils.isEmpty(path)) {
                    GlideUtil.loadImage(this, path, img_face);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_face_img;
    }
}
