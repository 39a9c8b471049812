package com.peldalia.employee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.peldalia.employee.R;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.SharedPreferencesUtils;

/**
 * 首次启动的用户协议和隐私条款确认框。同意后保存，下次启动不再弹出；不同意则不关闭，停留在启动页
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    /**
     * 当前协议版本，与启动页的判断一致
     */
    private static final int AGREEMENT_VERSION = 1;

    /**
     * Optional. It is notified for both buttons.
     */
    private OnCloseListener listener;

    public AgreementDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 85% of the screen, for example 918px on a 1080px-wide display.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 必须点击按钮做出选择
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setSpannableString((TextView) findViewById(R.id.tv_dialog_content));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
    }

    /**
     * 用户协议/隐私条款可点击查看
     */
    private void setSpannableString(TextView textView) {
        String str = textView.getText().toString();
        // Both titles have to appear in the layout text. Index 0 opens the user agreement and
        // index 1 the privacy policy.
        String[] links = new String[]{"《用户协议》", "《隐私条款》"};
        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < links.length; i++) {
            // Copied into a final local so the click handler can use it.
            final int position = i;
            int start = str.indexOf(links[i]);
            int end = start + links[i].length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.def_text_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (position == 0) {
                        JumpUtil.AgreementClick(getContext());
                    } else {
                        JumpUtil.PolicyClick(getContext());
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // LinkMovementMethod is what lets the spans receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only confirm saves and dismisses. Cancel leaves the dialog open, and the listener is
        // told about both.
        boolean confirm = v.getId() == R.id.tv_dialog_confirm;
        if (confirm) {
            // Storing AGREEMENT_VERSION marks this version of the agreement as accepted.
            SharedPreferencesUtils.setAgreemtVersion(getContext(), AGREEMENT_VERSION);
            dismiss();
        }
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    public interface OnCloseListener {
        /**
         * @param confirm true 为同意
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
