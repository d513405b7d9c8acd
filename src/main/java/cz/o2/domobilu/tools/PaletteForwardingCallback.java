package cz.o2.domobilu.tools;

import androidx.palette.graphics.Palette;

import com.squareup.picasso.Callback;

/**
 * Forwards the result of an image load to the palette callback together with the palette.
 */
class PaletteForwardingCallback implements Callback {
    public final ImageLoader.PreloadWithPaletteCallback callback;
    public final Palette palette;

    public PaletteForwardingCallback(ImageLoader.PreloadWithPaletteCallback callback, Palette palette) {
        this.callback = callback;
        this.palette = palette;
    }

    /**
     * Success reports the palette captured at construction, not one derived from the image just
     * loaded.
     */
    @Override
    public final void onSuccess() {
        this.callback.onPaletteReady(this.palette);
    }

    @Override
    public final void onError(Exception e) {
        this.callback.onFailure();
    }
}
