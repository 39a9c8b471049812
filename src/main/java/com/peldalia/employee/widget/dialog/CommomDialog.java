/*
 * Confirmation dialog with an optional title, a message and cancel and confirm buttons, sized to
 * 80% of the screen width. Both buttons go through onClick, which passes the listener a confirm
 * flag and then closes the dialog unless auto-close is turned off.
 */
package com.peldalia.employee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peldalia.employee.R;

/**
 * 通用确认框：标题（可选）、内容、取消/确定按钮
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View view_line;

    /**
     * Optional. Without it the buttons only close the dialog, when auto-close is on.
     */
    private OnCloseListener listener;
    /**
     * 点击按钮后是否自动关闭（强制更新时为 false）
     */
    private boolean autoClose = true;

    public CommomDialog(Context context) {
        super(context);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commom);
        Window window = getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen width when the dialog is built, and the height follows
        // the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_title = findViewById(R.id.tv_dialog_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_confirm = findViewById(R.id.tv_dialog_confirm);
        view_line = findViewById(R.id.view_dialog_line);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public void setTitle(String title) {
        // The title becomes visible only after this call.
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setConfirmString(String confirm) {
        tv_confirm.setText(confirm);
    }

    public void setCancelString(String cancel) {
        tv_cancel.setText(cancel);
    }

    /**
     * 只显示确定按钮
     */
    public void setAloneConfirm() {
        // The divider next to the cancel button is hidden too.
        tv_cancel.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the confirm view is reported as a cancel.
        boolean confirm = v.getId() == R.id.tv_dialog_confirm;
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        // With autoClose off, the dialog stays open after either button, and the listener has to
        // dismiss it.
        if (autoClose) {
            dismiss();
        }
    }

    /**
     * Receives the dialog itself, so it can dismiss it when auto-close is off.
     */
    public interface OnCloseListener {
        /**
         * @param confirm true 为点击确定，false 为点击取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
