/*
 * Gives an image view a height taken from its measured width and a width:height ratio.
 * setAspectRatio stores the ratio and asks for a new layout only when the value changes. onMeasure
 * applies the ratio after the normal measure.
 */
package cz.o2.active.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows its width at a fixed width:height ratio (a cover's shape).
 * A ratio of 0 leaves the measured size alone.
 */
public class AspectLockedImageView extends AppCompatImageView {
    private float aspectRatio;

    public AspectLockedImageView(Context context) {
        super(context);
    }

    public AspectLockedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectLockedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        if (aspectRatio > 0 && width > 0) {
            // Height is width / ratio: a width of 300 at a ratio of 0.75 gives round(400) = 400. A
            // width of 0 keeps the normal result.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
