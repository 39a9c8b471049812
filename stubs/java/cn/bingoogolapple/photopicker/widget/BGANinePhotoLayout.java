// Stand-in for the BGA photo picker widget cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
// (library not served). Written from the app's callers: shows a list of photos (URLs or local paths)
// as a grid of up to nine square cells.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells ignore taps here; the library's widget reports them to a delegate.
 */
public class BGANinePhotoLayout extends LinearLayout {
    private static final int MAX_ITEM_COUNT = 9;

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ArrayList<String> photos) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; photos != null && i < photos.size() && i < MAX_ITEM_COUNT; i++) {
            cells.add(PhotoGrid.photoCell(getContext(), photos.get(i)));
        }
        PhotoGrid.fill(this, cells);
    }
}
