package cz.o2.domobilu.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import cz.o2.active.entities.Identifiable;
import cz.o2.domobilu.R;

import java.util.List;

/**
 * Builds texts of clickable item titles, such as "Author A • Author B".
 */
public final class SpannableStringUtil {
    private SpannableStringUtil() {
    }

    public interface ItemClickListener {
        void onItemClick(Identifiable item);
    }

    /**
     * Joins the items' titles with separator. Each title is a link that passes its item to
     * listener; links take the theme's primary colour, and its dark variant while pressed.
     */
    public static SpannableString buildLinkedText(Context context, List<? extends Identifiable> items,
                                                  ItemClickListener listener, String separator) {
        int normalColor = XpResources.resolveColor(context, R.attr.colorPrimary, Color.BLUE);
        int pressedColor = XpResources.resolveColor(context, R.attr.colorPrimaryDark, normalColor);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Identifiable item : items) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            int start = builder.length();
            builder.append(item.getTitle());
            builder.setSpan(new GenericClickableSpan<>(item, normalColor, pressedColor, listener),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableString(builder);
    }
}
