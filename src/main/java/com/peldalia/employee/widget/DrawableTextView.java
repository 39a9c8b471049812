/*
 * A TextView whose left, top, right and bottom drawables are all drawn at one fixed size instead
 * of their intrinsic size. The drawables and the size come from custom XML attributes or from the
 * setters. Every change reruns drawDrawables, which sets each non-null drawable's bounds to 0, 0,
 * drawableWidth, drawableHeight and passes all four to setCompoundDrawables, which uses those
 * bounds as given.
 */
package com.peldalia.employee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldalia.employee.R;

/**
 * 可设置drawable大小
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * A shared pixel size for all four drawables. Both default to 0 when the attribute is absent,
     * which leaves the drawables zero-sized.
     */
    private int drawableWidth,drawableHeight;

    private Drawable drawableLeft = null;
    private Drawable drawableTop = null;
    private Drawable drawableRight = null;
    private Drawable drawableBottom = null;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableRight = typedArray.getDrawable(R.styleable.DrawableTextView_drawableRightDef );
        drawableLeft = typedArray.getDrawable(R.styleable.DrawableTextView_drawableLeftDef );
        drawableTop = typedArray.getDrawable(R.styleable.DrawableTextView_drawableTopDef );
        drawableBottom = typedArray.getDrawable(R.styleable.DrawableTextView_drawableBottomDef );
        // getDimensionPixelSize converts dp or sp values to whole pixels for the current display.
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
        typedArray.recycle();
        drawDrawables();
    }

    private void drawDrawables(){
        if (drawableLeft != null) {
            drawableLeft.setBounds( 0,0, drawableWidth, drawableHeight );
        }
        if (drawableRight != null) {
            drawableRight.setBounds( 0, 0, drawableWidth, drawableHeight );
        }
        if (drawableTop != null) {
            drawableTop.setBounds( 0,0, drawableWidth, drawableHeight );
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds( 0,0, drawableWidth, drawableHeight );
        }
        // Unlike the WithIntrinsicBounds variant, setCompoundDrawables keeps the bounds set above;
        // a null slot leaves that side empty.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        drawDrawables();
    }

    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        drawDrawables();
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        drawDrawables();
    }

    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        drawDrawables();
    }

    /**
     * Changing the size reapplies the bounds to every drawable currently held, including those
     * from XML.
     */
    public void setDrawableSize(int width,int height){
        this.drawableWidth = width;
        this.drawableHeight = height;
        drawDrawables();
    }
}
