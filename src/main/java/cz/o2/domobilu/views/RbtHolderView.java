package cz.o2.domobilu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of a ring-back-tone row (template_rbt_list_item). The self-care screens build their
 * context menus only for long presses on views of this type.
 */
public class RbtHolderView extends LinearLayout {

    public RbtHolderView(Context context) {
        super(context);
    }

    public RbtHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
