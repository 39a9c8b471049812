/*
 * Part of the phone stand-in: the user's choice in the picture picker (PictureSelector, a served
 * library), whose grid lists the phone's media store, which Robolectric doesn't fill. The chosen
 * files are selected in the open picker and its 完成 button is tapped: the picker then crops (on its
 * crop screen), compresses and answers the screen that opened it, as the app configured it.
 */
package com.peldalia.employee.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.fakes.RoboMenuItem;

public final class Gallery {
    private Gallery() {
    }

    /** Selects these image files in the open picker's grid and taps 完成. */
    public static void choose(Activity picker, File... images) throws ReflectiveOperationException {
        if (!(picker instanceof PictureSelectorActivity)) throw new IllegalStateException("no picture picker is open");
        List<LocalMedia> chosen = new ArrayList<>();
        for (File image : images) {
            if (!image.isFile()) throw new IllegalArgumentException("no image file " + image);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getAbsolutePath(), bounds);
            if (bounds.outMimeType == null) throw new IllegalArgumentException("not an image: " + image);
            LocalMedia media = new LocalMedia();
            media.setPath(Uri.fromFile(image.getAbsoluteFile()).toString()); // as the media store's entries, a URI
            media.setRealPath(image.getAbsolutePath());
            media.setMimeType(bounds.outMimeType);
            media.setWidth(bounds.outWidth);
            media.setHeight(bounds.outHeight);
            media.setSize(image.length());
            chosen.add(media);
        }
        // the user looks at the grid a moment: the picker ignores a tap within 800 ms of the one that opened it
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Field grid = PictureSelectorActivity.class.getDeclaredField("mAdapter");
        grid.setAccessible(true);
        ((com.luck.picture.lib.adapter.PictureImageGridAdapter) grid.get(picker)).bindSelectData(chosen);
        ((PictureSelectorActivity) picker).onChange(chosen);
        picker.findViewById(R.id.picture_tv_ok).performClick();
    }

    /** Whether the crop screen shows its picture (it loads it in the background). */
    public static boolean cropShown(Activity cropScreen) {
        ImageView picture = cropScreen.findViewById(R.id.image_view_crop);
        return picture != null && picture.getDrawable() != null;
    }

    /** Taps ✓ on the picker's crop screen: the frame as it is shown. */
    public static void crop(Activity cropScreen) {
        if (!(cropScreen instanceof UCropActivity)) throw new IllegalStateException("no crop screen is open");
        if (!cropShown(cropScreen)) throw new IllegalStateException("the crop screen is still loading its picture");
        cropScreen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
    }
}
