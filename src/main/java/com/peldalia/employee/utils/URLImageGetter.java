/*
 * Serves images to Html text in a TextView. getDrawable returns an empty placeholder at once and
 * fills it when GlideUtil passes the bitmap to its callback. The TextView's text is then set
 * again, so the image span is laid out with its real size. getValueByName reads query parameters
 * such as width and height from the image source.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class URLImageGetter implements Html.ImageGetter {
    private TextView textView;
    private Context context;

    public URLImageGetter(Context context, TextView textView) {
        this.textView = textView;
        this.context = context;
        float density = this.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Drawable getDrawable(String source) {

        // Returned before loading completes, with zero bounds and nothing to draw until the
        // callback sets its inner drawable.
        final URLDrawable urlDrawable = new URLDrawable();
        String width = getValueByName(source, "width");
        String height = getValueByName(source, "height");
        // A missing width or height query parameter comes back as "" and counts as 0.
        int width1 = TextUtils.isEmpty(width) ? 0 : Integer.valueOf(width);
        int height1 = TextUtils.isEmpty(height) ? 0 : Integer.valueOf(height);

        GlideUtil.loadImageBitmap(this.context, source, new GlideUtil.GlideUtilBitmapCallback() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

                // The placeholder gets the bitmap's unscaled pixel size, because the span takes
                // its space from the placeholder's bounds.
                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                urlDrawable.setDrawable(drawable);
                textView.invalidate();
                // Setting the same text again makes the TextView lay out its spans anew;
                // invalidate alone redraws within the old zero-size space.
                textView.setText(textView.getText());
            }
        });

        return urlDrawable;
    }

    /**
     * Returns the first &-separated query part containing name, with name= removed, or "" if none
     * matches; e.g. a.png?width=100&height=50 with width gives 100. Without a ? the whole url is
     * searched, since indexOf gives -1 and substring starts at 0.
     */
    public static String getValueByName(String url, String name) {
        String result = "";

        String param = url.substring(url.indexOf("?") + 1);

        String[] allParams = param.split("&");
        for (String paramTemp : allParams) {
            if (paramTemp.contains(name)) {
                result = paramTemp.replace(name + "=", "");
                break;
            }
        }

        return result;
    }

    /**
     * Draws nothing until setDrawable supplies the loaded image, then passes drawing to it.
     */
    private static final class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        @SuppressWarnings("deprecation")
        public URLDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
