package cz.o2.active.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that keeps drawing the whole wrapped bitmap while virtually increasing the bounds of the drawable so that
 * the wrapped bitmap or any part of it is always drawn, regardless of the real bounds of the drawable.
 * <p/>
 * By calling {@link #setScrollOffset(float)} one can translate the wrapped bitmap vertically.
 * <p/>
 * Can optionally display an overlay with a given complementary color to further feature the background image
 */
public class ParallaxDrawable extends Drawable {
    public final Drawable wrapped;
    public final Rect tempBounds = new Rect();
    public final Paint overlayPaint;
    /**
     * alpha and overlayAlpha start at 0, so the overlay stays invisible until both are set.
     */
    public int alpha;
    public int overlayAlpha;
    /**
     * Size given to the wrapped drawable; a negative value means it follows this drawable's own
     * bounds instead.
     */
    public int boundsWidth, boundsHeight;
    public final float parallaxFactor;
    public float offsetX;
    public float scrollOffset;

    public ParallaxDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
        parallaxFactor = 0.5f;
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Will scroll the wrapped drawable by the given offset scaled by the parallax factor.
     */
    public final void setScrollOffset(float scroll) {
        offsetX = 0 * parallaxFactor;
        // Only half the scroll distance is applied, so the image moves more slowly than the
        // content; e.g. a 400 px scroll shifts it 200 px.
        scrollOffset = scroll * parallaxFactor;

        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Paints the overlay over the area to the right of and below the shifted wrapped drawable.
        if (overlayPaint.getAlpha() != 0) {
            Rect wrappedBounds = wrapped.getBounds();
            Rect bounds = getBounds();

            final int centerX = (int) (-offsetX + wrappedBounds.width());
            final int centerY = (int) (-scrollOffset + wrappedBounds.height());

            final int endX = bounds.right;
            final int endY = bounds.bottom;

            tempBounds.set(0, centerY, centerX, endY);
            canvas.drawRect(tempBounds, overlayPaint);

            tempBounds.set(centerX, 0, endX, centerY);
            canvas.drawRect(tempBounds, overlayPaint);

            tempBounds.set(centerX, centerY, endX, endY);
            canvas.drawRect(tempBounds, overlayPaint);
        }

        canvas.save();
        // Moving the canvas rather than the bounds shifts the image without resizing the wrapped
        // drawable.
        canvas.translate(-offsetX, -scrollOffset);

        wrapped.draw(canvas);

        canvas.restore();
    }

    @Override
    public final ConstantState getConstantState() {
        return wrapped.getConstantState();
    }

    @Override
    public final int getIntrinsicHeight() {
        return 0;
    }

    @Override
    public final int getIntrinsicWidth() {
        return 0;
    }

    @Override
    public final int getMinimumHeight() {
        return 0;
    }

    @Override
    public final int getMinimumWidth() {
        return 0;
    }

    @Override
    public final int getOpacity() {
        // Any non-transparent overlay colour makes the whole drawable translucent; otherwise
        // opacity follows the wrapped drawable.
        return overlayPaint.getColor() != Color.TRANSPARENT ? PixelFormat.TRANSLUCENT : wrapped.getOpacity();
    }

    @Override
    public final int[] getState() {
        return wrapped.getState();
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();

        wrapped.invalidateSelf();
    }

    @Override
    public final boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public final Drawable mutate() {
        wrapped.mutate();
        return this;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Sizes the wrapped drawable independently of this drawable's bounds; negative sizes use the given bounds.
        int left = bounds.left;
        int top = bounds.top;
        // right and bottom are end coordinates; e.g. top 10 with boundsHeight 2340 gives bottom
        // 2350.
        int width = boundsWidth < 0 ? bounds.right : left + boundsWidth;
        int height = boundsHeight < 0 ? bounds.bottom : top + boundsHeight;
        wrapped.setBounds(left, top, width, height);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        wrapped.setAlpha(alpha);
        // overlayAlpha is scaled by the drawable alpha; e.g. 128 stays 128 at alpha 255 and
        // becomes 25 at alpha 51.
        overlayPaint.setAlpha((int) ((this.alpha / 255.0f) * overlayAlpha));
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
        // The filter applies to both the image and the overlay.
        overlayPaint.setColorFilter(cf);
    }

    @Override
    public final boolean setState(int[] stateSet) {
        super.setState(stateSet);
        return wrapped.setState(stateSet);
    }
}
