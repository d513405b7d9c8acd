package androidx.coordinatorlayout;

public final class R {
    public static final class attr {}

    public static final class id {}

    public static final class style {}

    public static final class styleable {
        public static final int[] a = {
            2130969430,
            2130970005
        };

        public static final int[] b = {
            16842931,
            2130969447,
            2130969448,
            2130969449,
            2130969498,
            2130969508,
            2130969509
        };
    }

}
