/*
 * Shows the signed-in user's avatar, phone, name, sex and department list, and lets the user
 * change the avatar or sex. Profile values come from UserInfoManager and are redrawn on every
 * onResume, so a change made in ChangeSexActivity shows on return. Choosing an avatar goes through
 * PictureSelector, and the cropped or compressed file path from onActivityResult is passed to
 * UserInfoViewModel.upAndChangeHead. Strings from the view model's change LiveData are loaded as
 * the avatar and posted on CHANGE_HEADER. Tapping the name row five times within two seconds opens
 * UrlSetActivity.
 */
package com.peldalia.employee.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.UserRoleModel;
import com.peldalia.employee.ui.my.viewmodel.UserInfoViewModel;
import com.peldalia.employee.userinfo.UserInfo;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.GlideEngine;
import com.peldalia.employee.utils.GlideUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.StringUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UserInfoActivity extends BaseMvvmActivity<UserInfoViewModel> {

    // 更换头像
    public static String CHANGE_HEADER = "CHANGE_HEADER";
    // 更换昵称
    public static String CHANGE_NAME = "CHANGE_NAME";

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.img_head)
    ImageView img_head;

    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.edit_userinfo));
        setUserInfo();
    }

    @Override
    public void initData(Bundle bundle) {
        // Observing with this activity as owner ties the subscription to its lifecycle. Each
        // emitted string is used both as the image to load and as the event payload, so listeners
        // on CHANGE_HEADER receive the same URL.
        mViewModel.getChangeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String headUrl) {
                // 刷新数据
                GlideUtil.loadCircleImage(UserInfoActivity.this, headUrl, img_head);
                // 发送通知
                LiveEventBus.get(CHANGE_HEADER).post(headUrl);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserInfo();
    }

    private void setUserInfo() {
        // Reads the profile fresh on each call; the result is dereferenced without a null check,
        // so a user must already be stored when this screen is shown.
        userInfo = UserInfoManager.getInstance().getUserInfo();
        // 用户头像加载
        GlideUtil.loadCircleImage(this,userInfo.getAvatar(),img_head,R.mipmap.ic_def_header);


        tv_phone.setText(userInfo.getPhonenumber());
        tv_name.setText(userInfo.getUserName());

        // Sex is a code string: "1" shows man, "2" shows woman, and anything else, including null,
        // shows unknown.
        if ("1".equals(userInfo.getSex())) {
            tv_sex.setText(getString(R.string.man));
        } else if ("2".equals(userInfo.getSex())) {
            tv_sex.setText(getString(R.string.woman));
        } else {
            tv_sex.setText(getString(R.string.unknown));
        }

        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        // With a null or empty role list the department text is left as it was, not cleared.
        if (roleModels != null && roleModels.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (UserRoleModel userRoleModel : roleModels) {

                // Each role becomes one line. For example, project Ops, job Manager and job type Y
                // give "Ops-Manager(" plus the major-department string plus ")". An empty project
                // name drops the prefix and dash, and any job type other than Y counts as
                // part-time.
                String JobType = "Y".equals(userRoleModel.getJobType()) ? getString(R.string.major_department) : getString(R.string.parttime_department);

                if (!TextUtils.isEmpty(userRoleModel.getProName())) {
                    sb.append(userRoleModel.getProName());
                    sb.append("-");
                }
                sb.append(StringUtil.getNotNullString(userRoleModel.getJobName()));
                sb.append("(");
                sb.append(JobType);
                sb.append(")");
                sb.append("\n");
            }
            // trim removes the newline appended after the last role.
            tv_department.setText(sb.toString().trim());
        }
    }

    @OnClick({R.id.ly_head, R.id.ly_name, R.id.ly_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_head:
                // 更换头像
                chooseImg();
                break;

            case R.id.ly_name:
                // 域名配置
                jumpSetting();
                break;

            case R.id.ly_sex:
                // 更换性别
                JumpUtil.StartActivity(this, ChangeSexActivity.class);
                break;
        }
    }

    // 连续点击
    long[] mHints = new long[5];
    /**
     * mHints holds the uptimes of the last five taps on the name row, oldest first; limit is the
     * window in milliseconds that all five must fall within.
     */
    long limit = 2000;

    private void jumpSetting() {
        // Shifts the history one slot left and stores the newest tap last. Example: taps at 10000,
        // 10300, 10600, 10900 and 11200 ms leave mHints[0] at 10000, which is at least 11200 -
        // 2000, so the screen opens. Until five taps are recorded, mHints[0] stays 0, which fails
        // the check once uptime exceeds the limit.
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        if (mHints[0] >= (SystemClock.uptimeMillis() - limit)) {
            // Resetting to zeros means five new taps are needed before the screen opens again.
            mHints = new long[5];
            JumpUtil.StartActivity(this, UrlSetActivity.class);
        }
    }

    // 请求选择相册
    private void chooseImg() {
        // 拍照等配置
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)//  单选or多选 PictureConfig.SINGLE  PictureConfig.MULTIPLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cropCompressQuality(50)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(50, 50)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(true) // 是否可拖动裁剪框(固定)true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for the PictureSelector request code is handled; cancelled
        // picks and other requests are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String imagePath = "";
            if (selectList != null && selectList.size() > 0) {
                // Only the first item is used, which matches the single-select setup in chooseImg.
                LocalMedia media = selectList.get(0);
                if (media.isCompressed()) {
                    // 如果裁剪并开启了压缩，那它就是压缩后的路径
                    imagePath = media.getCompressPath();
                } else {
                    // 如果裁剪但没有该压缩，则为裁剪后的路径。
                    imagePath = media.getCutPath();
                }
            }

            // A null or empty path, from an empty selection or a media item without that path,
            // skips the upload.
            if (!TextUtils.isEmpty(imagePath)) {
                mViewModel.upAndChangeHead(imagePath);
            }
        }
    }
}
