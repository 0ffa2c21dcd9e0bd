/*
 * One sticker's position and size live in a single Matrix that maps bitmap pixels to view pixels,
 * and drawing, hit tests and touch all go through it. ACTION_DOWN chooses a mode, move or resize.
 * Each later move applies as a delta from the previous point. The owner learns of touches through
 * OperationListener and switches the highlight with setInEdit, because the view never changes
 * inEdit itself.
 */
package com.fenrolia.photoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the editor. It fills the editor and draws its bitmap, at first in the middle.
 * In edit mode it draws a border with a delete handle at the top left corner and a resize handle
 * at the bottom right. Dragging the bitmap moves it, dragging the resize handle scales it, and a
 * touch outside the bitmap and its handles is left to the views beneath.
 */
public class StickerView extends View {

    /**
     * setOperationListener must be called before touches arrive, because ACTION_DOWN on the bitmap
     * or on the delete handle calls the listener directly.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView view);

        void onTop(StickerView view);
    }

    private static final int NONE = 0, MOVE = 1, RESIZE = 2;

    /**
     * Only setTranslate, postTranslate and postScale change it, so it always holds a uniform scale
     * plus a translation.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels: at density 2 the handles have a 24 px radius and a 4 px stroke.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(handleRadius / 6);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is recentred, which drops any move or resize made to the old one.
        center();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw is 0 only on the first layout. A setBitmap call before then could not centre,
        // because the width was still 0. Later size changes leave the sticker where the user put
        // it.
        if (oldw == 0) {
            center();
        }
    }

    private void center() {
        if (getWidth() > 0) {
            // setTranslate replaces the whole matrix, so any scale is reset too. Example: a 200 px
            // bitmap in a 1080 px wide view sits at x 440.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        }
    }

    /** The bitmap's corners on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // The callers rely on this order: c[0],c[1] is the delete handle's centre and c[4],c[5]
        // the resize handle's.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            // Four segments, each a start pair and an end pair, trace the border through the
            // mapped corners.
            canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                    c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, paint);
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.GREEN);
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    private boolean onHandle(float handleX, float handleY, float x, float y) {
        // The hit area is the drawn circle.
        return Math.hypot(x - handleX, y - handleY) <= handleRadius;
    }

    private boolean onBitmap(float x, float y) {
        // Mapping the touch back through the inverse puts it in bitmap pixels, where the hit test
        // is a plain rectangle check.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked first, so a touch where the delete handle overlaps the
                // bitmap's corner deletes rather than moves, and the mode is left as it was.
                if (inEdit && onHandle(c[0], c[1], x, y)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && onHandle(c[4], c[5], x, y)) {
                    // Handles respond only in edit mode; outside it, the corners count as part of
                    // the bitmap.
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    if (!inEdit) {
                        // A sticker not in edit mode reports onEdit before it starts moving.
                        operationListener.onEdit(this);
                    }
                    operationListener.onTop(this);
                    mode = MOVE;
                } else {
                    // When ACTION_DOWN is not consumed, this view gets no more events of the
                    // gesture and the touch goes on to the views beneath.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] middle = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(middle);
                    // The scale is the ratio of the finger's distance from the bitmap's centre now
                    // to that distance at the last event, applied about the centre so the centre
                    // stays put. Example: a distance growing from 50 to 60 scales by 1.2.
                    float scale = (float) (Math.hypot(x - middle[0], y - middle[1]) / Math.hypot(lastX - middle[0], lastY - middle[1]));
                    matrix.postScale(scale, scale, middle[0], middle[1]);
                }
                invalidate();
                break;
            default:
                // ACTION_UP, CANCEL and every other action end the gesture.
                mode = NONE;
                break;
        }
        // These update after every consumed event, so each move's delta and ratio are taken
        // against the previous event, not the down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
