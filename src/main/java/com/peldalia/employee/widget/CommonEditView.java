/*
 * A form view combining a scrolling text field with a character counter, a sortable photo grid
 * capped at maxImg, and an address row shown only when show_address is set. hint, maxImg and
 * show_address come from XML attributes and can be changed later through setters. Tapping the add
 * tile asks PictureUtil to pick as many images as there are free slots. The host feeds the chosen
 * paths back through addEditImg, and results are read with getEditContent and getEditImg.
 */
package com.peldalia.employee.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.utils.PictureUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonEditView extends LinearLayout {
    private BGASortableNinePhotoLayout photo_layout;
    private ScrollEditText edit_msg;
    private TextView tv_count;
    private TextView tv_address;
    private LinearLayout ly_address_container;

    /**
     * These hold the XML attribute values, with these defaults when an attribute is absent; a
     * missing hint becomes null, because TypedArray.getString returns null.
     */
    private String hint = "";
    private boolean show_address = false;
    private int maxImg = 3;
    private View mView;
    /**
     * Held weakly so the view does not keep its host alive. Set through setActivity or
     * setFragment, which decide where the picker is launched from.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<Fragment> mFragment;

    public CommonEditView(Context context) {
        this(context, null);
    }

    public CommonEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read and the TypedArray recycled before inflation, so maxImg and hint are
        // known when the children are configured.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CommonEditView);
        hint = typedArray.getString(R.styleable.CommonEditView_hint);
        maxImg = typedArray.getInt(R.styleable.CommonEditView_maxImg, maxImg);
        show_address = typedArray.getBoolean(R.styleable.CommonEditView_show_address, false);
        typedArray.recycle();

        this.setOrientation(VERTICAL);

        // With attachToRoot true, the layout's children are added inside this vertical
        // LinearLayout.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_edit, this, true);
        edit_msg = (ScrollEditText) mView.findViewById(R.id.edit_msg);
        tv_count = (TextView) mView.findViewById(R.id.tv_count);
        photo_layout = (BGASortableNinePhotoLayout) mView.findViewById(R.id.photo_layout);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);
        ly_address_container = (LinearLayout) mView.findViewById(R.id.ly_address_container);

        edit_msg.addTextChangedListener(textWatcher);
        // The grid cap must equal maxImg, because the picker's free-slot count is derived from
        // both.
        photo_layout.setMaxItemCount(maxImg);
        photo_layout.setDelegate(delegate);

        edit_msg.setHint(hint);

        ly_address_container.setVisibility(show_address ? VISIBLE : GONE);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed text, not the raw CharSequence, so leading and trailing spaces
            // are ignored: "  ab " shows 2/120.
            String content = edit_msg.getText().toString().trim();
            tv_count.setText(content.length() + "/120");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                            int position, ArrayList<String> models) {
            // The host is chosen in order: activity, then fragment, then this view's own context
            // cast to Activity. The count passed is the free slots; maxImg 3 with 1 photo gives 2.
            if (mActivity != null) {
                PictureUtil.chooesImgs(mActivity.get(), maxImg - photo_layout.getItemCount());
            } else if (mFragment != null) {
                PictureUtil.chooesImgs(mFragment.get(), maxImg - photo_layout.getItemCount());
            } else {
                PictureUtil.chooesImgs((Activity) getContext(), maxImg - photo_layout.getItemCount());
            }

        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                               int position, String model, ArrayList<String> models) {
            // Deleting frees a slot, which the next add request includes in its count.
            photo_layout.removeItem(position);
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                         String model, ArrayList<String> models) {


        }

        @Override
        public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                             int toPosition, ArrayList<String> models) {

        }
    };


    public EditText getEditText() {
        return edit_msg;
    }


    /**
     * 获取输入的内容
     */
    public String getEditContent() {
        // Trimmed the same way as the counter.
        return edit_msg.getText().toString().trim();
    }

    public List<String> getEditImg() {
        return photo_layout.getData();
    }

    public void addEditImg(ArrayList<String> imgs) {
        photo_layout.addMoreData(imgs);
    }

    public void setAddress(String address) {
        tv_address.setText(address);
    }

    public void setHint(String hint) {
        this.hint = hint;
        edit_msg.setHint(hint);
    }

    public void setActivity(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public int getMaxImg() {
        return maxImg;
    }

    public void setMaxImg(int maxImg) {
        // Updates both the field and the grid, so the grid cap and the picker's free-slot count
        // stay equal.
        this.maxImg = maxImg;
        photo_layout.setMaxItemCount(maxImg);
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = new WeakReference<>(fragment);
    }
}
