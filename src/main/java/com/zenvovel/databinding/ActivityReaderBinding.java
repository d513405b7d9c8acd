/*
 * Binds the activity_reader layout, whose LinearLayout root holds the page text, a page number,
 * previous and next buttons, and a FloatingTtsControlButton. The inflate methods inflate without
 * attaching, add the root to the parent only when asked, and then hand the root to bind. bind
 * looks up each child by id and throws NullPointerException naming the first one it cannot find.
 */
package com.zenvovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenex.tts.presentation.view.FloatingTtsControlButton;
import com.zenvovel.R;

public final class ActivityReaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final Button previousPageButton;

    @NonNull
    public final TextView pageNumber;

    @NonNull
    public final FloatingTtsControlButton ttsButton;

    @NonNull
    public final Button nextPageButton;

    public ActivityReaderBinding(@NonNull LinearLayout rootView, @NonNull TextView pageText,
                                 @NonNull Button previousPageButton, @NonNull TextView pageNumber,
                                 @NonNull FloatingTtsControlButton ttsButton, @NonNull Button nextPageButton) {
        this.rootView = rootView;
        this.pageText = pageText;
        this.previousPageButton = previousPageButton;
        this.pageNumber = pageNumber;
        this.ttsButton = ttsButton;
        this.nextPageButton = nextPageButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the addView branch is never reached from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always inflated with attach false and added by hand, so bind receives the layout root
        // and not the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReaderBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after any break the error names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.page_text;
            TextView pageText = ViewBindings.findChildViewById(rootView, id);
            if (pageText == null) {
                break missingId;
            }

            id = R.id.previous_page_button;
            Button previousPageButton = ViewBindings.findChildViewById(rootView, id);
            if (previousPageButton == null) {
                break missingId;
            }

            id = R.id.page_number;
            TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.tts_button;
            FloatingTtsControlButton ttsButton = ViewBindings.findChildViewById(rootView, id);
            if (ttsButton == null) {
                break missingId;
            }

            id = R.id.next_page_button;
            Button nextPageButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPageButton == null) {
                break missingId;
            }

            // rootView must be the layout's LinearLayout root; any other view type throws
            // ClassCastException here.
            return new ActivityReaderBinding((LinearLayout) rootView, pageText, previousPageButton, pageNumber,
                    ttsButton, nextPageButton);
        }
        // getResourceName gives the full "package:id/name" form, so the message reads like
        // "Missing required view with ID: <package>:id/tts_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
