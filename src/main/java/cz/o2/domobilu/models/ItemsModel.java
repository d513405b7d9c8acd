/*
 * Adds nothing to Model; constructing one opens the shared database if needed.
 */
package cz.o2.domobilu.models;

import android.content.Context;

public class ItemsModel extends Model {
    public ItemsModel(Context context) { super(context); }
}
