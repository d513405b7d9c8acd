/*
 * Measures an image view's height from its width and a ratio, and draws an optional overlay over
 * it. The ratio is either the fixed value or, when the source is DRAWABLE, the current drawable's
 * intrinsic width / height. The setters ask for a new layout only when a value changes.
 */
package cz.o2.active.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that keeps a width:height aspect ratio and may draw an overlay drawable (a marker)
 * over its top-end corner. Aspect ratio source 0 uses the fixed ratio, 1 the drawable's own.
 */
public class OverlayImageView extends AppCompatImageView {
    public static final int ASPECT_RATIO_SOURCE_FIXED = 0;
    public static final int ASPECT_RATIO_SOURCE_DRAWABLE = 1;

    private float aspectRatio = 1f;
    private int aspectRatioSource = ASPECT_RATIO_SOURCE_FIXED;
    @Nullable
    private Drawable overlay;

    public OverlayImageView(Context context) {
        super(context);
    }

    public OverlayImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatioSource(int aspectRatioSource) {
        if (this.aspectRatioSource != aspectRatioSource) {
            this.aspectRatioSource = aspectRatioSource;
            requestLayout();
        }
    }

    public void setOverlay(@Nullable Drawable overlay) {
        this.overlay = overlay;
        // Only a redraw is needed, because the overlay does not change the view's size.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float ratio = aspectRatio;
        Drawable drawable = getDrawable();
        // Uses the drawable's ratio only when both intrinsic sizes are positive. Otherwise it
        // keeps the fixed ratio, for example when there is no drawable or the drawable reports -1.
        if (aspectRatioSource == ASPECT_RATIO_SOURCE_DRAWABLE && drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // A 200x300 drawable gives 0.667, so a width of 400 measures round(600) = 600 high.
            ratio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        int width = getMeasuredWidth();
        if (ratio > 0 && width > 0) {
            setMeasuredDimension(width, Math.round(width / ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable overlay = this.overlay;
        if (overlay != null) {
            // With no intrinsic size, the overlay is a square a quarter of the view's width: a 400
            // px view gets a 100x100 overlay.
            int w = overlay.getIntrinsicWidth() > 0 ? overlay.getIntrinsicWidth() : getWidth() / 4;
            int h = overlay.getIntrinsicHeight() > 0 ? overlay.getIntrinsicHeight() : w;
            // The overlay is placed flush against the right and top edges, whatever the layout
            // direction, and is drawn after the image so it covers it.
            overlay.setBounds(getWidth() - w, 0, getWidth(), h);
            overlay.draw(canvas);
        }
    }
}
