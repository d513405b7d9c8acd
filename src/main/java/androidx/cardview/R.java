package androidx.cardview;

public final class R {
    public static final class attr {}

    public static final class color {}

    public static final class dimen {}

    public static final class style {}

    public static final class styleable {
        public static final int[] a = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            2130968781,
            2130968782,
            2130968783,
            2130968786,
            2130968787,
            2130968789,
            2130969005,
            2130969006,
            2130969008,
            2130969009,
            2130969011
        };
    }

}
