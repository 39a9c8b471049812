// Part of the stand-in for the BGA photo picker widgets (library not served): the grid both nine-photo
// layouts draw, built in code (three square cells a row, images loaded with Glide).
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

final class PhotoGrid {
    private static final int COLUMNS = 3;

    private PhotoGrid() {
    }

    /** Lays the cells out in rows of three, replacing what the grid showed. */
    static void fill(LinearLayout grid, List<View> cells) {
        grid.removeAllViews();
        Context context = grid.getContext();
        int margin = dp(context, 2);
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(cells.get(i), params);
        }
        // the last row keeps cells a third wide
        for (int i = cells.size(); i % COLUMNS != 0; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    /** A square cell. */
    static FrameLayout cell(Context context) {
        return new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
    }

    /** A square cell showing the photo at a local path or URL. */
    static FrameLayout photoCell(Context context, String path) {
        FrameLayout cell = cell(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Glide.with(image).load(path).into(image);
        return cell;
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
