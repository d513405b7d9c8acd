/*
 * Shows an item's cover full screen over a blurred copy, growing it from the icon rectangle passed
 * in the arguments and shrinking it back there when dismissed. fitCoverToScreen turns that
 * rectangle into the centred full-size scale and position, which the touch handler, animateCover
 * and configuration changes use as targets. Dragging the cover down shrinks it and fades the
 * background; on release it either snaps back to centre or animates to the icon and then presses
 * back on the host DetailActivity. While resumed, the host's audiobook player fragment is hidden;
 * on pause it is restored.
 */
package cz.o2.domobilu.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenex.kit.media.presentation.audiobook.activity.player.AudiobookPlayerBaseAbstractActivity;

import cz.o2.active.clean.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity;
import cz.o2.active.entities.Item;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.DetailActivity;
import cz.o2.domobilu.databinding.FragmentBookAndMagazineCoverBinding;
import cz.o2.domobilu.tools.ImageLoader;

public class BookAndMagazinesCoverFragment extends Fragment {
    /**
     * Argument keys read in onCreate; if no arguments bundle was set, the item stays null and the
     * icon rectangle stays at zero.
     */
    static private final String KEY_ITEM = "item";
    static private final String KEY_ICON_X = "icon_x";
    static private final String KEY_ICON_Y = "icon_y";
    static private final String KEY_ICON_WIDTH = "icon_width";
    static private final String KEY_ICON_HEIGHT = "icon_height";

    private Item item;
    private float startIconX;
    private float startIconY;
    private int iconWidth;
    private int iconHeight;

    /**
     * Only valid between onCreateView and onDestroyView, which clears it; every animation and
     * layout helper here dereferences it.
     */
    FragmentBookAndMagazineCoverBinding binding;

    /**
     * Full-size target set by fitCoverToScreen: the overlay's left and top and the scale that fits
     * it on screen; the snap-back animation and configuration changes return the overlay to these.
     */
    float coverTranslationX;
    float coverTranslationY;

    float coverScale;

    public BookAndMagazinesCoverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = getArguments().getParcelable(KEY_ITEM);
            startIconX = getArguments().getFloat(KEY_ICON_X);
            startIconY = getArguments().getFloat(KEY_ICON_Y);
            iconWidth = getArguments().getInt(KEY_ICON_WIDTH);
            iconHeight = getArguments().getInt(KEY_ICON_HEIGHT);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentBookAndMagazineCoverBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageLoader.showBlurredCover(binding.backgroundLayout, item, null);
        ImageLoader.loadCover(getContext(), item, binding.secondImage, false, true);
        ImageLoader.loadCover(getContext(), item, binding.coverImage, true, false);

        binding.coverImage.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state kept across touch events: x and y end up as the offset from the
            // finger to the overlay's corner, and animationStartScale is the scale the move step
            // last applied.
            long animationStartTime;
            float animationStartY;
            float x;
            float y;
            float animationStartScale = 1f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animationStartTime = System.currentTimeMillis();
                        animationStartScale = coverScale;
                        x = event.getRawX();
                        animationStartY = event.getRawY();
                        x = binding.overlayLayout.getX();
                        y = binding.overlayLayout.getY();
                        // Offset of the overlay's corner from the finger, e.g. overlay at 100 and
                        // finger at 400 gives -300, so the move step can keep that distance.
                        x = binding.overlayLayout.getX() - event.getRawX();
                        y = binding.overlayLayout.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Dragged down or just tapped: close the cover, otherwise return it to the center
                        if (animationStartY - event.getRawY() < 0 || System.currentTimeMillis() - animationStartTime < 100) {
                            animateToIcon(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Unchecked cast: the host has to be a DetailActivity. Back is
                                    // pressed only after the shrink ends, so the cover is seen
                                    // returning to the icon first.
                                    DetailActivity detailActivity = (DetailActivity) getActivity();
                                    if (detailActivity != null) {
                                        detailActivity.onBackPressed();
                                    }
                                }
                            });
                        } else {
                            // Snaps back over 100 ms from the last dragged scale to coverScale and
                            // the centred position, restoring the background alpha to 1.
                            animateCover(animationStartScale, coverScale, coverTranslationX, coverTranslationY, binding.backgroundLayout.getAlpha(), 1f, 100, null);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float translatedY = animationStartY - event.getRawY();
                        if (translatedY < 0) {
                            // progress is 1 at the start point and falls toward 0 as the downward
                            // drag nears the background's bottom edge. Example: bottom 2000,
                            // dragged 500 down gives -500/2000 + 1 = 0.75; with coverScale 3 the
                            // scale becomes 3*0.75 + 1.7*0.25 = 2.675 and the alpha 0.2 + 0.75*0.8
                            // = 0.8.
                            float progress = translatedY / binding.backgroundLayout.getBottom() + 1f;
                            float animationEndScaleNew = coverScale * progress + 1.7f * (1f - progress);
                            animationStartScale = animationEndScaleNew;
                            binding.overlayLayout.setScaleX(animationEndScaleNew);
                            binding.overlayLayout.setScaleY(animationEndScaleNew);
                            binding.backgroundLayout.setAlpha(0.2f + progress * 0.8f);
                        }
                        // The grab offset is scaled by the ratio of current to full scale, so the
                        // corner closes in on the finger as the cover shrinks; the position
                        // follows the finger in every direction, while only a downward drag
                        // changes the scale.
                        binding.overlayLayout.setX(event.getRawX() + x * animationStartScale / coverScale);
                        binding.overlayLayout.setY(event.getRawY() + y * animationStartScale / coverScale);
                        break;
                }
                // Consumes every action so the cover keeps receiving the rest of the gesture.
                return true;
            }
        });

        // A tap on the background outside the cover dismisses it the same way as a quick tap or a
        // downward release on the cover.
        binding.backgroundLayout.setOnClickListener(v ->
                animateToIcon(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        DetailActivity detailActivity = (DetailActivity) getActivity();
                        if (detailActivity != null) {
                            detailActivity.onBackPressed();
                        }
                    }
                }));

        // Hidden until fitCoverToScreen places it on the icon and makes it visible, so it does not
        // first appear at its layout position; the runnable runs later from the overlay's message
        // queue, not inside onViewCreated.
        binding.overlayLayout.setVisibility(View.INVISIBLE);
        binding.overlayLayout.post(new CoverAnimationRunnable(this));
    }

    /**
     * Shrinks the overlay from its current scale to 1 and moves it to the icon's start position
     * while fading the background to 0 over 200 ms; the caller's listener decides what happens
     * afterwards.
     */
    void animateToIcon(AnimatorListenerAdapter onAnimationEnd) {
        animateCover(binding.overlayLayout.getScaleX(), 1f, startIconX, startIconY,
                binding.backgroundLayout.getAlpha(), 0f, 200, onAnimationEnd);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the fit for the new view size, then applies it at once with no animation.
        fitCoverToScreen();
        binding.overlayLayout.setScaleX(coverScale);
        binding.overlayLayout.setScaleY(coverScale);
        binding.overlayLayout.setX(coverTranslationX);
        binding.overlayLayout.setY(coverTranslationY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        // Show the audiobook player again, it is hidden while the cover is shown
        AudiobookPlayerAbstractActivity activityToRestore = (AudiobookPlayerAbstractActivity) getActivity();
        // Unchecked cast: the host also has to be an AudiobookPlayerAbstractActivity. The player
        // is restored only if its fragment and view exist, and playback is set to stopped before
        // it is shown.
        if (activityToRestore != null) {
            FragmentManager fragmentManager = activityToRestore.getSupportFragmentManager();
            Fragment playerFragment = fragmentManager.findFragmentById(activityToRestore.getFragmentId());
            if (playerFragment != null) {
                View fragmentView = playerFragment.getView();
                if (fragmentView != null) {
                    activityToRestore.getPlayerMediaKitRepository().setPlaying(false);
                    fragmentView.setVisibility(View.VISIBLE);
                    activityToRestore.setBottomPadding(true);
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart of onPause: hides the player each time this fragment resumes.
        AudiobookPlayerBaseAbstractActivity activityToHide = (AudiobookPlayerAbstractActivity) getActivity();
        if (activityToHide != null) {
            activityToHide.hidePlayerFragment();
        }
    }

    /**
     * Resets the overlay to the icon's position and unscaled size, then computes the fit from the
     * laid-out view size. Example: icon 200x300 on a 1080x1920 view with a zero max width gives
     * coverScale min(1080/200, 1920/300) = 5.4, translation x (1080 - 1080)/2 = 0 and y (1920 -
     * 1620)/2 = 150.
     */
    void fitCoverToScreen() {
        binding.overlayLayout.setX(startIconX);
        binding.overlayLayout.setY(startIconY);

        binding.overlayLayout.getLayoutParams().width = iconWidth;
        binding.overlayLayout.getLayoutParams().height = iconHeight;
        binding.overlayLayout.requestLayout();
        binding.overlayLayout.setVisibility(View.VISIBLE);

        float screenHeight = getView().getHeight();
        float screenWidth = getView().getWidth();
        int maxWidthRes = getActivity().getResources().getDimensionPixelSize(R.dimen.magazine_detail_cover_max_width);
        // A zero dimension means no width limit, so the view width is used instead.
        if (maxWidthRes == 0) {
            maxWidthRes = (int) screenWidth;
        }

        coverScale = Math.min((float) maxWidthRes / iconWidth, screenHeight / iconHeight);
        coverTranslationX = (screenWidth - iconWidth * coverScale) / 2f;
        coverTranslationY = (screenHeight - iconHeight * coverScale) / 2f;
    }

    /**
     * Plays scale, position and background alpha together for the given duration. Scale runs from
     * smallScale to largeScale whichever is bigger, while x and y get only an end value and so
     * start from the overlay's current position. The listener is attached to the set, so it fires
     * once after both animators finish.
     */
    void animateCover(float smallScale, float largeScale, float targetX, float targetY, float startIntensity, float endIntensity, long duration, AnimatorListenerAdapter onAnimationEnd) {
        ObjectAnimator coverAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.overlayLayout,
                PropertyValuesHolder.ofFloat("scaleX", smallScale, largeScale),
                PropertyValuesHolder.ofFloat("scaleY", smallScale, largeScale),
                PropertyValuesHolder.ofFloat("x", targetX),
                PropertyValuesHolder.ofFloat("y", targetY));
        coverAnimator.setDuration(duration);

        ObjectAnimator backgroundAlphaAnimator = ObjectAnimator.ofFloat(binding.backgroundLayout, "alpha", startIntensity, endIntensity);
        backgroundAlphaAnimator.setDuration(duration);

        AnimatorSet actionActionSet = new AnimatorSet();
        if (onAnimationEnd != null) {
            actionActionSet.addListener(onAnimationEnd);
        }
        actionActionSet
                .play(coverAnimator)
                .with(backgroundAlphaAnimator);
        actionActionSet.start();
    }

}
