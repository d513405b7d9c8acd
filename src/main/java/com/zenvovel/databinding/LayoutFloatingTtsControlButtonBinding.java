package com.zenvovel.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gardenex.tts.presentation.view.FloatingTtsControlButton;

/**
 * The root view is the FloatingTtsControlButton itself.
 */
public final class LayoutFloatingTtsControlButtonBinding implements ViewBinding {
    @NonNull
    public final FloatingTtsControlButton button;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View touchView;

    /**
     * The argument order differs from the field order: the icon comes second, then the background
     * view, then the touch view.
     */
    public LayoutFloatingTtsControlButtonBinding(@NonNull FloatingTtsControlButton controlButton,
                                                 @NonNull ImageView imageView, @NonNull View view, @NonNull View view2) {
        this.button = controlButton;
        this.icon = imageView;
        this.backgroundView = view;
        this.touchView = view2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.button;
    }
}
