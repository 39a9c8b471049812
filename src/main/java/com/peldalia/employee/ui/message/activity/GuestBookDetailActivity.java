/*
 * Shows one message-board entry and its reply. StartActivity passes only the entry's id, as a
 * string extra; initView reads it back, and initData subscribes to the view model's detail
 * LiveData and then asks for the entry by numeric id. Each model the LiveData emits is drawn by
 * setData.
 */
package com.peldalia.employee.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.GuestBookModel;
import com.peldalia.employee.ui.message.viewmodel.MessageViewModel;
import com.peldalia.employee.utils.GlideUtil;
import com.peldalia.employee.utils.TimeUtil;

/**
 * 留言详情：按留言 id 查询留言和回复
 */
public class GuestBookDetailActivity extends BaseMvvmActivity<MessageViewModel> {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_reply_content)
    TextView tv_reply_content;

    /**
     * Set from the PARAM1 extra in initView; initData parses it as a decimal int, so a null or
     * non-numeric extra makes Integer.parseInt throw NumberFormatException.
     */
    private String bookId;
    private static String PARAM1 = "param1";

    public static void StartActivity(Context context, GuestBookModel model) {
        Intent intent = new Intent(context, GuestBookDetailActivity.class);
        // Only the id travels in the intent; the full model is loaded again through the view
        // model.
        intent.putExtra(PARAM1, model.getBookId());
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra(PARAM1);
        setTitle(getString(R.string.guest_book_detail));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every emission, including null, goes to setData, which ignores null.
        mViewModel.getGuestBookDetailLiveData().observe(this, new Observer<GuestBookModel>() {
            @Override
            public void onChanged(GuestBookModel guestBookModel) {
                setData(guestBookModel);
            }
        });
        // 留言 id 在接口中为数字
        mViewModel.getGuestBookdDetail(Integer.parseInt(bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_book_detail;
    }

    private void setData(GuestBookModel model) {
        // A null model leaves every view as the layout set it.
        if (model == null) {
            return;
        }
        GlideUtil.loadCircleImage(this, model.getHeadIcon(), img_head, R.mipmap.ic_def_header);
        tv_name.setText(model.getName());
        tv_time.setText(TimeUtil.convertDate(model.getTime(), TimeUtil.type3));
        // The project name follows a fixed label and two spaces, so a project named P shows the
        // label, two spaces, then P.
        tv_address.setText("来自  " + model.getProjectName());
        tv_content.setText(model.getContent());
        // Without a reply object the no-reply string is shown; a reply whose content is empty
        // shows as blank.
        if (model.getReply() != null) {
            tv_reply_content.setText(model.getReply().getContent());
        } else {
            tv_reply_content.setText(getString(R.string.guest_book_no_reply));
        }
    }
}
