package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Stand-in for the GPU image renderer, which is not rebuilt: it draws the image through the
 * filter's colour matrix on the CPU.
 */
public class GPUImage {

    private Bitmap image;
    private ColorMatrix filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Takes a ColorMatrix, where the library's setFilter takes a GPUImageFilter.
     */
    public void setFilter(ColorMatrix filter) {
        this.filter = filter;
    }

    /** A new bitmap of the image's size, drawn through the filter; the image is left as it was. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(result).drawBitmap(image, 0, 0, paint);
        return result;
    }
}
