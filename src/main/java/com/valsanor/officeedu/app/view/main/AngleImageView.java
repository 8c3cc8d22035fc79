/*
 * ImageView clipped to a rounded rectangle. initRoundAngle stores one radius per corner and
 * redraws, and onDraw clips to a rounded path of the current size before the image is drawn.
 */
package com.valsanor.officeedu.app.view.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with rounded corners.
 */
public class AngleImageView extends ImageView {

    /**
     * Holds x and y radius pairs in the corner order Path.addRoundRect expects. They stay zero
     * until set, which draws a plain rectangle.
     */
    final float[] radii = new float[8];
    final Path path = new Path();
    final RectF rect = new RectF();

    public AngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radii in px: left top, right top, right bottom, left bottom. */
    public void initRoundAngle(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        // Equal x and y radii give circular corners; initRoundAngle(16, 16, 0, 0) rounds only the
        // top two corners, by 16 px.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are reused on every draw and rebuilt from the current width and
        // height, so a resize is picked up.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore keep the clip off anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
