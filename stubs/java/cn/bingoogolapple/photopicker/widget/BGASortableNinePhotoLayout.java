// Stand-in for the BGA photo picker widget cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
// (library not served). Written from the app's callers: the photos being picked, as a grid of square
// cells with a delete mark "×" on each and an add cell "+" while fewer than the maximum are shown.
// Taps go to the Delegate; the list changes only through addMoreData / removeItem. Cells are not
// dragged, so onNinePhotoItemExchanged is never called.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each change rebuilds the grid from mData in refresh: one photo cell with a delete mark per item,
 * plus an add cell at the end while the count is under mMaxItemCount. The library's layout reads
 * settings such as the maximum count from its own XML attributes; here attrs reach only
 * LinearLayout, so the maximum changes only through setMaxItemCount.
 */
public class BGASortableNinePhotoLayout extends LinearLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
        }
        refresh();
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    private void refresh() {
        Context context = getContext();
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            final String model = mData.get(i);
            FrameLayout cell = PhotoGrid.photoCell(context, model);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, mData);
                    }
                }
            });
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            int size = PhotoGrid.dp(context, 20);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, mData);
                    }
                }
            });
            cells.add(cell);
        }
        if (mData.size() < mMaxItemCount) {
            FrameLayout cell = PhotoGrid.cell(context);
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setGravity(Gravity.CENTER);
            cell.addView(add, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                    }
                }
            });
            cells.add(cell);
        }
        PhotoGrid.fill(this, cells);
    }
}
