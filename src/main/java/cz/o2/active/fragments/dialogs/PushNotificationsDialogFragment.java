/*
 * Shows a dialog asking the user to allow push notifications, with an optional banner image and
 * coloured border. The static poster announces the dialog on the default EventBus. When a banner
 * URL is given, it first preloads the image and takes the border colour from the palette's vibrant
 * swatch, falling back to no banner and colour 0 on failure. The fragment reads the banner URL and
 * border colour from its arguments: onCreateDialog builds the view and button handlers, and
 * onResume applies the border to the window background. The view binding lives from onCreateDialog
 * until onDestroyView clears it.
 */
package cz.o2.active.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.gardenex.kit.common.extension.ContextKt;

import cz.o2.domobilu.R;
import cz.o2.domobilu.databinding.DialogPushNotificationsBinding;
import cz.o2.domobilu.tools.ImageLoader;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class PushNotificationsDialogFragment extends Hilt_PushNotificationsDialogFragment {

    /************************************
     * FIELDS
     ************************************/

    public DialogPushNotificationsBinding binding;


    /************************************
     * METHODS - Lifecycle
     ************************************/

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder =
            new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = LayoutInflater.from(requireContext());

        // Inflated without a parent because the dialog has no container yet; bind exposes the
        // layout's child views as binding fields.
        binding = DialogPushNotificationsBinding.bind(inflater.inflate(R.layout.dialog_push_notifications, null, false));
        // Clipping to the outline keeps children such as the banner image inside the root
        // background's outline.
        binding.getRoot().setClipToOutline(true);

        // get args
        String bannerUrl = requireArguments().getString(ARGS_BANNER_URL);

        // With no banner URL the icon is GONE, so it takes no layout space.
        if (bannerUrl != null) {
            ImageLoader.loadImage(requireContext(), bannerUrl, binding.messageIcon);

            binding.messageIcon.setVisibility(View.VISIBLE);
        } else {
            binding.messageIcon.setVisibility(View.GONE);
        }

        // allow & close buttons
        binding.allowButton.setOnClickListener(new PushDialogClickListener(this, 0));
        // The close button uses action 1, which takes the listener's default branch and only
        // dismisses; action 0 on the allow button opens settings first.
        binding.messageCloseButton.setOnClickListener(new PushDialogClickListener(this, 1));

        // create dialog view
        dialogBuilder.setView(binding.getRoot());

        return dialogBuilder.create();
    }

    @Override
    public final void onDestroyView() {
        // Cleared after the view is destroyed so the fragment does not keep the old hierarchy; any
        // later use of binding must allow for null.
        super.onDestroyView();

        // clear binding instance
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // do we have current window?
        final Window window = this.requireDialog().getWindow();

        // requireDialog throws when there is no dialog, but its window can still be null, and then
        // no border is applied.
        if (window == null) {
            return;
        }

        // get border color
        final int color = this.requireArguments().getInt(ARGS_BORDER_COLOR);

        // Colour 0 is both what getInt returns for a missing key and what the event carries when
        // no vibrant swatch was found, so it keeps the default window background.
        if (color == 0) {
            return;
        }

        final Drawable bg = AppCompatResources.getDrawable(this.requireContext(), R.drawable.dialog_back);

        // Drawables from one resource share state; mutate gives this instance its own, so the
        // stroke change does not reach other users of dialog_back.
        if (bg != null) {
            // convert to mutable
            bg.mutate();

            // try to paint background with custom color
            if (bg instanceof InsetDrawable) {
                // The stroke is recoloured only when the resource is an inset wrapping a gradient
                // shape; its width is 1 dp converted to pixels by dpToPx.
                final Drawable drawable = ((InsetDrawable)bg).getDrawable();

                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable)drawable).setStroke((int) ContextKt.dpToPx(requireContext(), 1), color);
                }
            }

            // Set whether or not the stroke could be recoloured, once a non-zero colour is given.
            window.setBackgroundDrawable(bg);
        }
    }


    /************************************
     * POJO CLASSES
     ************************************/

    /**
     * Push notification dialog event class.
     */
    public static class PushNotificationDialogEvent {

        /************************************
         * CONSTRUCTORS
         ************************************/

        /**
         * Constructor.
         *
         * @param bannerUrl Banner URL, can be null
         * @param borderColor Border color
         */
        public PushNotificationDialogEvent(@Nullable String bannerUrl, @ColorInt int borderColor) {
            this.bannerUrl = bannerUrl;
            this.borderColor = borderColor;
        }


        /************************************
         * PUBLIC FIELDS
         ************************************/

        /**
         * Banner URL.
         */
        @Nullable
        public final String bannerUrl;

        /**
         * Color of the border.
         */
        @ColorInt
        public final int borderColor;
    }


    /************************************
     * CONSTANTS
     ************************************/

    private static final String ARGS_BANNER_URL = "banner_url";
    private static final String ARGS_BORDER_COLOR = "border_color";


    /************************************
     * STATIC METHODS
     ************************************/

    /**
     * Post push notification dialog event.
     *
     * @param bannerUrl Custom image banner URL, can be null
     */
    public static void postPushNotificationEvent(@NonNull final Context context, @Nullable final String bannerUrl) {
        // custom image in push notification?
        if (bannerUrl == null) {
            // trigger push notification dialog event
            EventBus.getDefault().post(new PushNotificationDialogEvent(null, 0));
        } else {
            // let's preload image and extract palette from it
            ImageLoader.preloadWithPalette(context.getApplicationContext(), bannerUrl, new ImageLoader.PreloadWithPaletteCallback() {

                // borderColor stays 0 when the palette is null or has no vibrant swatch; otherwise
                // it is that swatch's packed RGB int.
                @Override
                public void onPaletteReady(@Nullable final Palette palette) {
                    int borderColor = 0;

                    if (palette != null) {
                        Palette.Swatch s = palette.getSwatchForTarget(Target.VIBRANT);

                        if (s != null) {
                            borderColor = s.getRgb();
                        }
                    }

                    // trigger push notification dialog event
                    EventBus.getDefault().post(new PushNotificationDialogEvent(bannerUrl, borderColor));
                }

                // A failed preload drops the banner too, so the event matches the no-URL case.
                @Override
                public void onFailure() {
                    // trigger push notification dialog event
                    EventBus.getDefault().post(new PushNotificationDialogEvent(null, 0));
                }

            });
        }
    }
}
