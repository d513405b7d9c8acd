/*
 * Binds an already inflated LinearLayout box holding a title text and a RecyclerView list. The
 * class offers bind but no inflate, so callers inflate the layout themselves. bind finds
 * title_text, then the list, and throws a NullPointerException naming the first missing id.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.o2.domobilu.R;

public final class LayoutRelatedBoxBinding implements ViewBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public LayoutRelatedBoxBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRelatedBoxBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The list uses the framework id android.R.id.list rather than an app id, so the
            // layout must declare it as @android:id/list for the lookup to succeed.
            id = android.R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Both children have been found by now; the cast then requires the root to be a
            // LinearLayout.
            return new LayoutRelatedBoxBinding((LinearLayout) rootView, titleText, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
