// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry serves. The camera
// is a device this machine lacks, so startCamera reports onScanQRCodeOpenCameraError; decoding a picture
// file is real (on a worker thread, answered on the main thread).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) { mDelegate = delegate; }

    public ScanBoxView getScanBoxView() { return mScanBoxView; }

    public void startCamera() {
        mainHandler.post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        });
    }

    public void stopCamera() {}

    public void startSpotAndShowRect() { showScanRect(); }

    public void stopSpot() {}

    public void showScanRect() { mScanBoxView.setVisibility(VISIBLE); }

    public void openFlashlight() {}

    public void closeFlashlight() {}

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the QR code in a picture file; answers onScanQRCodeSuccess(text, or null if none was found). */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            String result = null;
            try {
                Bitmap bitmap = decodeSampled(picturePath, 1600);
                if (bitmap != null) result = processBitmapData(bitmap);
            } catch (Throwable ignored) {
            }
            String text = result;
            mainHandler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
            });
        }, "QRCodeDecode").start();
    }

    /** The text of the code in the bitmap, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    private static Bitmap decodeSampled(String path, int maxSide) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > maxSide) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }
}
