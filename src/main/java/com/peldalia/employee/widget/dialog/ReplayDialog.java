/*
 * Full-width input dialog pinned to the bottom of the screen. It opens with the soft keyboard
 * showing and passes trimmed, non-empty text to a listener. Empty or whitespace-only input shows a
 * failure toast and keeps the dialog open. Otherwise the dialog closes first and the listener is
 * called after, so the listener sees the dialog already dismissed. Hint and text can be set before
 * the dialog is shown.
 */
package com.peldalia.employee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.peldalia.employee.R;
import com.peldalia.employee.utils.ToastUtils;

/**
 * 底部回复输入框。发送后关闭，输入内容保留，由调用方在成功后 setText("") 清空
 */
public class ReplayDialog extends Dialog {
    private EditText edit_reply;
    private OnSubmitClickListenr listener;

    public ReplayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_replay);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // 弹出时显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        edit_reply = findViewById(R.id.edit_dialog_reply);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input such as "  " counts as empty, and leading or trailing
                // spaces are never passed on.
                String content = edit_reply.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.showFailToast(getContext().getString(R.string.cannot_empty));
                    return;
                }
                dismiss();
                // With no listener set, the dialog still closes and the typed text stays in the
                // field.
                if (listener != null) {
                    listener.onSubmitClick(content);
                }
            }
        });
    }

    public void setHint(String hint) {
        edit_reply.setHint(hint);
    }

    public void setText(String text) {
        edit_reply.setText(text);
    }

    public void setOnSubmitClickListenr(OnSubmitClickListenr listener) {
        this.listener = listener;
    }

    public interface OnSubmitClickListenr {
        void onSubmitClick(String content);
    }
}
