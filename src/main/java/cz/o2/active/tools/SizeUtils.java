package cz.o2.active.tools;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Column and item counts derived from the screen width in dp.
 */
public class SizeUtils {
    private static final int GRID_COLUMN_WIDTH_DP = 120;
    private static final int ROW_ITEM_WIDTH_DP = 110;

    private static int screenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.screenWidthDp;
    }

    /**
     * Columns of the listing grid: at least 2.
     */
    public static int getSpanCount(Context context) {
        return Math.max(2, screenWidthDp(context) / GRID_COLUMN_WIDTH_DP);
    }

    /**
     * Columns of the media list grid, the same as the listing grid.
     */
    public static int mediaItemColumnCount(Context context) {
        return getSpanCount(context);
    }

    /**
     * Whole items visible at once in a horizontal row: at least 2.
     */
    public static int getVisibleItemCount(Context context) {
        return Math.max(2, screenWidthDp(context) / ROW_ITEM_WIDTH_DP);
    }
}
