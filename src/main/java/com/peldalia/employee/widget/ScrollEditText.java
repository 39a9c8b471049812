/*
 * A multi-line EditText for use inside a scrolling parent. While its own text can scroll, it asks
 * the parent not to intercept touches, and it releases the parent again when the gesture ends.
 */
package com.peldalia.employee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可在 ScrollView 中自行滚动的多行输入框：内容可滚动时不让父布局拦截触摸事件
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that has not been attached yet has no parent, so the interception request is
        // skipped.
        if (getParent() != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // 文字超出输入框高度时自己滚动，否则交给外层滚动
                    boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Interception is allowed again at the end of every gesture, so the next
                    // gesture starts with the parent able to scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The request only affects the parent, and normal text editing and scrolling still run.
        return super.onTouchEvent(event);
    }
}
