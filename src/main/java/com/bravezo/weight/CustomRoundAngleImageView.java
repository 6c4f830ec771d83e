/*
 * Rounds the corners in two steps: the normal image is drawn into an offscreen layer, then a
 * DST_OUT paint erases the area outside a rounded rectangle. onSizeChanged rebuilds the mask path
 * for the current size and onDraw only uses it. Until the first size change the path is empty and
 * nothing is erased.
 */
package com.bravezo.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its image with rounded corners, each corner an arc of a fixed 8dp radius.
 * The image is drawn as usual (scaleType applies) and everything outside the rounded rectangle is
 * cleared.
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private float radius;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 8dp in pixels, e.g. 24px at density 3. No attribute changes it.
        radius = 8 * getResources().getDisplayMetrics().density;
        // 清除路径覆盖的区域，路径是圆角矩形外部分
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskPath.reset();
        // The rectangle spans the full view bounds, ignoring padding.
        maskPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // The inverse fill covers everything outside the rounded rectangle, i.e. the four corners.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image goes into an offscreen layer first, so the clearing only affects the image and
        // not what lies behind the view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // DST_OUT removes the layer wherever the mask paints, so the corners become transparent
        // before the layer is composited back.
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
