/*
 * Maps the book detail layout, rooted in a FrameLayout, to typed fields. These are three nested
 * bindings for the expandable text, header and download panel, plus table rows and their value
 * text views. bind() finds each required child in a fixed order, and included layouts are wrapped
 * by their own binding's bind() before the next lookup. The first child not found ends the search
 * with a NullPointerException naming its id. inflate() only creates the tree and delegates to
 * bind().
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.o2.domobilu.R;

public final class FragmentBookDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LayoutExpandableTextViewBinding expandableTextBinding;

    @NonNull
    public final DetailHeaderBinding headerBinding;

    @NonNull
    public final DetailDownloadPanelBinding downloadPanelBinding;

    @NonNull
    public final TableRow firstRow;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TableRow secondRow;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TableRow thirdRow;

    @NonNull
    public final TextView fourthValue;

    /**
     * Argument order must match the call at the end of bind(), where thirdValue comes before
     * thirdRow. Neighbours of the same type, such as firstValue and secondValue, would still
     * compile if swapped but would fill the wrong fields.
     */
    public FragmentBookDetailBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutExpandableTextViewBinding expandableTextBinding,
            @NonNull DetailHeaderBinding headerBinding,
            @NonNull DetailDownloadPanelBinding downloadPanelBinding, @NonNull TableRow firstRow,
            @NonNull TextView firstValue, @NonNull TableRow secondRow,
            @NonNull TextView secondValue, @NonNull TextView thirdValue,
            @NonNull TableRow thirdRow, @NonNull TextView fourthValue) {
        this.rootView = rootView;
        this.expandableTextBinding = expandableTextBinding;
        this.headerBinding = headerBinding;
        this.downloadPanelBinding = downloadPanelBinding;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.thirdRow = thirdRow;
        this.fourthValue = fourthValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind() receives the FrameLayout root itself; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so after a break it names the first required view
        // that was not found.
        missingId: {
            id = R.id.expandable_text_binding;
            View expandableTextBindingView = ViewBindings.findChildViewById(rootView, id);
            if (expandableTextBindingView == null) {
                break missingId;
            }
            // An included layout is found as a plain View and handed to its binding's bind(); the
            // field keeps the nested binding, not the View.
            LayoutExpandableTextViewBinding expandableTextBinding = LayoutExpandableTextViewBinding.bind(expandableTextBindingView);

            id = R.id.header_binding;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) {
                break missingId;
            }
            DetailHeaderBinding headerBinding = DetailHeaderBinding.bind(headerBindingView);

            id = R.id.download_panel_binding;
            View downloadPanelBindingView = ViewBindings.findChildViewById(rootView, id);
            if (downloadPanelBindingView == null) {
                break missingId;
            }
            DetailDownloadPanelBinding downloadPanelBinding = DetailDownloadPanelBinding.bind(downloadPanelBindingView);

            id = R.id.first_row;
            TableRow firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.first_value;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.second_row;
            TableRow secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.second_value;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            // third_value is looked up before third_row, so if both are absent the error names
            // third_value.
            id = R.id.third_value;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.third_row;
            TableRow thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourth_value;
            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new FragmentBookDetailBinding((FrameLayout) rootView, expandableTextBinding, headerBinding, downloadPanelBinding, firstRow, firstValue, secondRow, secondValue, thirdValue, thirdRow, fourthValue);
        }
        // getResourceName() converts the failing id into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
