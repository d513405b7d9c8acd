/*
 * Binds the children that a FloatingTtsControlButton inflates into itself: a background view, an
 * icon ImageView and a touch view. inflate attaches the layout directly to the given parent and
 * then binds against that parent. bind finds the three children by id and casts the root to
 * FloatingTtsControlButton. It throws NullPointerException naming the first id it cannot find.
 */
package com.zenvovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovel.R;

import com.gardenex.tts.presentation.view.FloatingTtsControlButton;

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
     * The order differs from the lookup order in bind: the icon comes second, then the background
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

    /**
     * The layout is a merge, so it is always inflated into the parent, which must be the
     * FloatingTtsControlButton.
     */
    @NonNull
    public static LayoutFloatingTtsControlButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws with the message "parent" before inflating, so a null parent fails here and not
        // inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, so the ids are found
        // under parent.
        inflater.inflate(R.layout.layout_floating_tts_control_button, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutFloatingTtsControlButtonBinding bind(@NonNull View rootView) {
        int id;
        // Looks up background_view, icon and touch_view in that order; id holds the one that
        // failed if the block is left early.
        missingId: {
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.touch_view;
            View touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            // rootView must be a FloatingTtsControlButton, or the cast throws ClassCastException.
            return new LayoutFloatingTtsControlButtonBinding((FloatingTtsControlButton) rootView, icon, backgroundView, touchView);
        }
        // The message carries the full resource name of the missing id, such as
        // "<package>:id/touch_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
