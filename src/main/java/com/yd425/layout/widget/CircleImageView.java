/*
 * Draws the view's drawable clipped to a circle. onDraw turns the drawable into a bitmap, then
 * scales and centres it with a reusable matrix. It paints the result through a clamped
 * BitmapShader as one filled circle inside the padded area. Nothing is drawn when there is no
 * drawable, or when a non-bitmap drawable has no intrinsic size.
 */
package com.yd425.layout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image cropped to the largest circle that fits the view (head images).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw, with its shader replaced each time; anti-aliasing smooths the circle's
     * edge.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius comes from the shorter side of the content area. A 100×60 area gives a radius
        // of 30.
        float radius = Math.min(width, height) / 2;
        // Centre-crop the image into the circle's square.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        matrix.setScale(scale, scale);
        // Scaling first and then translating puts the scaled bitmap's centre on the circle's
        // centre. A 200×100 bitmap with radius 30 scales by 60/100 = 0.6 to 120×60 and shifts by
        // (cx−60, cy−30), so the extra width falls outside the circle.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        // CLAMP extends the edge pixels beyond the bitmap, but the centre-crop scale already makes
        // the image cover the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /** The drawable as a bitmap; drawables that are not bitmaps are drawn into one. */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Some drawables, such as plain colours, report a size of −1. Without a size no bitmap can
        // be made, so onDraw draws nothing.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Non-bitmap drawables get a newly allocated bitmap on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable paints into its bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
