package cz.o2.active.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Scrolling list of the ring-back-tone screens (contacts, groups, melodies) with header and
 * footer views around its items. It shows its items in one column.
 */
public class HeaderFooterGridView extends ListView {

    public HeaderFooterGridView(Context context) {
        super(context);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
