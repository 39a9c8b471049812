/*
 * Shows a QR code in a dialog that is 85% of the screen width, with a line for the remaining valid
 * time and a close control. The caller passes content to upDateQrCode, which encodes it with ZXing
 * into a black-and-white bitmap of at least 600x600. The caller also drives the countdown text
 * through upDateTime. The dialog calls neither method itself, so the caller decides when to
 * refresh and how to count down.
 */
package com.peldalia.employee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldalia.employee.R;
import com.peldalia.employee.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 开门二维码：显示服务器下发的二维码内容和剩余有效时间
 */
public class QrCodeDialog extends Dialog {
    /**
     * 二维码图片边长（px）
     */
    private static final int QR_SIZE = 600;

    private ImageView img_qrcode;
    private TextView tv_time;

    public QrCodeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qrcode);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 85% of the screen's pixel width, cut to an int: a 1080 px wide display
        // gives 918 px. The height follows the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        img_qrcode = findViewById(R.id.img_dialog_qrcode);
        tv_time = findViewById(R.id.tv_dialog_qrcode_time);
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 按内容生成二维码图片
     */
    public void upDateQrCode(String code) {
        // If encoding fails, createQrBitmap returns null and the image view is set to no bitmap,
        // so a previous code disappears instead of staying on screen.
        img_qrcode.setImageBitmap(createQrBitmap(code));
    }

    /**
     * @param seconds 剩余秒数，0 时表示正在获取新的二维码
     */
    public void upDateTime(int seconds) {
        // Any value that isn't positive, not only 0, shows the refreshing text instead of a count.
        if (seconds > 0) {
            tv_time.setText(getContext().getString(R.string.dialog_qrcode_time, seconds));
        } else {
            tv_time.setText(R.string.dialog_qrcode_refresh);
        }
    }

    private static Bitmap createQrBitmap(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a quiet zone one module wide around the code, counted inside the requested size.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            LogUtil.d("QrCodeDialog", "生成二维码失败: " + e.getMessage());
            return null;
        }
        // The matrix is at least the requested size but can be larger when the code needs more
        // modules than fit, so the bitmap takes the matrix's actual dimensions.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y * width + x, the layout that setPixels
                // reads with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, which is enough for pure black
        // and white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
