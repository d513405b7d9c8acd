/*
 * Loads images into views with Picasso: blurred backgrounds, item covers with type-based
 * placeholders, plain images, and preloads that also produce a colour palette. For items that are
 * purchased but not downloaded, cover loading adds a storage transformation. If that load fails,
 * it retries from the local image file that ImageStorage names. Palette preloading first checks
 * MemoryCache under a key built from the URL. On a miss, an AsyncTask fetches the bitmap off the
 * main thread, computes the palette and caches it; in both cases a Picasso fetch then reports
 * through PaletteForwardingCallback.
 */
package cz.o2.domobilu.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.palette.graphics.Palette;

import com.gardenex.kit.common.MemoryCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cz.o2.active.entities.ItemInterface;
import cz.o2.active.entities.ItemType;
import cz.o2.active.graphics.BackgroundBlurTransformation;
import cz.o2.active.graphics.BackgroundImageTarget;
import cz.o2.active.tools.ImageStorage;
import cz.o2.domobilu.R;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class ImageLoader {

    /**
     * A null item passes a null URL, which loadBlurredBackground ignores. force is false, so a
     * view that already has a tag keeps its background.
     */
    public static void showBlurredCover(final View target, final ItemInterface item, View parallaxView) {
        loadBlurredBackground(target, item == null ? null : item.getCoverUrl(), parallaxView, false);
    }

    public static void loadBlurredBackground(final View target, final String url, View parallaxView, boolean force)
    {
        if (target == null || TextUtils.isEmpty(url)) return;
        // The view tag marks that a blurred load was started; without force, any non-null tag
        // stops a second load, whatever it holds.
        if (target.getTag() != null && !force) return;

        // skip blurring when less than 2 MB of memory is left
        final Runtime runtime = Runtime.getRuntime();
        // Blurring is skipped only when both limits are hit: the allocated heap has at most 2 MB
        // free and the heap can grow by at most 2 MB more.
        if (runtime.freeMemory() <= 2097152L && runtime.maxMemory() - runtime.totalMemory() <= 2097152L)
        {
            Timber.w("Not enough memory for blurred background");
            return;
        }

        final Context context = target.getContext();
        final BackgroundImageTarget t = new BackgroundImageTarget(target, parallaxView, force);
        // Storing the target in the tag also keeps a strong reference to it, since Picasso holds
        // Target instances only weakly while loading.
        target.setTag(t);

        Drawable placeholder = target.getBackground();

        RequestCreator request = Picasso.get().load(url);

        // With no existing background, a fixed drawable is used. Otherwise the current background
        // stays visible while loading and on failure.
        if (placeholder == null) {
            request.placeholder(R.drawable.button_background);
            request.error(R.drawable.button_background);
        } else {
            request.placeholder(placeholder);
            request.error(placeholder);
        }

        // The bitmap is scaled to 240 by 320 before the blur transformation runs on it.
        request.resize(240, 320);

        final BackgroundBlurTransformation blurTransformation = new BackgroundBlurTransformation(context);
        request.transform(blurTransformation);
        request.noFade();
        request.into(t);
    }

    /**
     * previewVersion picks the original cover URL instead of the normal one. With
     * useTypePlaceholder, books and magazines get their own icon, other types get a speaker icon,
     * and an item with no type gets light gray; without it, no placeholder is set.
     */
    public static void loadCover(Context ctx, ItemInterface item, ImageView image, boolean previewVersion, boolean useTypePlaceholder)
    {
        if (ctx == null || image == null) return;

        if (item == null)
            Timber.e("Null item!");

        // -1 means no placeholder, because createRequest sets one only for ids above 0.
        int placeholderResId = -1;
        if (useTypePlaceholder) {
            ItemType type = item.getType();

            if (type == null) {
                placeholderResId = R.color.light_gray;
            } else {
                switch (type) {
                    case BOOK:
                        placeholderResId = R.drawable.ic_book_blue_18dp;
                        break;
                    case MAGAZINE:
                        placeholderResId = R.drawable.ic_magazine_blue_18dp;
                        break;
                    default:
                        placeholderResId = R.drawable.ic_speaker_blue_18dp;
                        break;
                }
            }
        }

        // The anonymous Callback below needs final copies of these values.
        final int selectedPlaceholderResId = placeholderResId;

        Drawable errorDrawable = null;
        if (item.getDefaultCoverId() > 0)
            errorDrawable = AppCompatResources.getDrawable(ctx, item.getDefaultCoverId());

        final Drawable finalErrorDrawable = errorDrawable;

        String url = previewVersion ? item.getOriginalCoverUrl() : item.getCoverUrl();

        // With no URL nothing is requested, and the view shows the default cover, or nothing when
        // errorDrawable is null.
        if (TextUtils.isEmpty(url)) {
            image.setImageDrawable(finalErrorDrawable);
            return;
        }

        RequestCreator req = createRequest(placeholderResId, url);

        if (item.isPurchased() && !item.isDownloaded())
        {
            String itemType = item.getType().getCode();
            String itemId = item.getId();

            ImageStorage.StorageTransformation t = new ImageStorage.StorageTransformation(ctx, itemType, itemId);
            req.transform(t);
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, and drops alpha.
            req.config(Bitmap.Config.RGB_565);
            req.into(image, new Callback() {
                @Override
                public void onSuccess() {}

                @Override
                public void onError(Exception e) {
                    // loading failed, fall back to the locally stored cover
                    Picasso picasso = Picasso.get();
                    // The first request has no error drawable, so the default cover appears only
                    // if this retry from the item's local file fails too.
                    File file = ImageStorage.getImageFile(ctx, item.getType().getCode(), item.getId());
                    RequestCreator req = picasso.load(Uri.fromFile(file));
                    req.config(Bitmap.Config.RGB_565);
                    if (useTypePlaceholder) req.placeholder(selectedPlaceholderResId);
                    req.error(finalErrorDrawable);
                    req.into(image, null);
                }
            });
        }
        else
        {
            req.config(Bitmap.Config.RGB_565);
            req.into(image, null);
        }
    }

    /**
     * Loads an image from the given URL into the view, or clears the view when the URL is empty.
     */
    public static void loadImage(Context context, String url, ImageView target)
    {
        if (context == null || target == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestCreator requestCreator = createRequest(0, url);
            requestCreator.into(target, null);
        } else {
            target.setImageResource(0);
        }
    }

    /**
     * Placeholder ids of 0 or below, which loadImage and the palette code pass, leave the request
     * without a placeholder.
     */
    public static RequestCreator createRequest(int placeholderResId, String url) {

        RequestCreator requestCreator = Picasso.get().load(url);

        if (placeholderResId > 0) requestCreator.placeholder(placeholderResId);
        return requestCreator;
    }

    /**
     * Preload given URL without showing it and then retrieves it's palette.
     */
    public static void preloadWithPalette(@NonNull Context context, @NonNull String url, @NonNull final PreloadWithPaletteCallback callback) {

        // This key is read here and written in onPaletteReady below, so a later call for the same
        // URL skips the AsyncTask.
        final String cacheKey = "palette-" + url;

        final Palette cachedPalette = (Palette) MemoryCache.cache.get(cacheKey);

        if (cachedPalette != null) {
            // Even with a cached palette the image is still fetched, so the callback runs only
            // after Picasso has the image, and onFailure runs if that fetch fails.
            createRequest(0, url).fetch(new PaletteForwardingCallback(callback, cachedPalette));
            return;
        }

        context = context.getApplicationContext();

        // load image and calculate it's palette
        new AsyncPreloadImageWithPalette(url, new PreloadWithPaletteCallback() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onPaletteReady(@Nullable final Palette palette) {

                // The palette is cached before the fetch, so it stays cached even if the fetch
                // then fails.
                MemoryCache.put(cacheKey, palette);
                createRequest(0, url).fetch(new PaletteForwardingCallback(callback, palette));
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the bitmap synchronously in doInBackground and builds its palette there; onPostExecute
     * hands the result to the callback on the main thread. A true result means palette holds the
     * value, and false, after a logged IOException, leads to onFailure.
     */
    public static class AsyncPreloadImageWithPalette extends AsyncTask<Void, Void, Boolean>
    {
        public final RequestCreator creator;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs one after the
         * other.
         */
        public Palette palette = null;
        public final PreloadWithPaletteCallback callback;

        public AsyncPreloadImageWithPalette(@NonNull String url, @NonNull PreloadWithPaletteCallback callback) {

            this.callback = callback;
            this.creator = createRequest(0, url);
        }

        @Override
        public final Boolean doInBackground(Void... voids) {

            try {

                // Picasso's get blocks and must not be called on the main thread, which is why it
                // runs here.
                Bitmap bitmap = creator.get();
                
                if (bitmap == null) return null;

                palette = new Palette.Builder(bitmap).generate();

                return true;

            } catch (IOException e) {
                Timber.e(e);
            }

            return false;
        }

        @Override
        public final void onPostExecute(@NonNull Boolean successful) {
            if (successful) {
                callback.onPaletteReady(palette);
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * onPaletteReady is called only after the image has been fetched into Picasso.
     */
    public interface PreloadWithPaletteCallback {
        void onPaletteReady(@Nullable Palette palette);
        void onFailure();
    }
}
