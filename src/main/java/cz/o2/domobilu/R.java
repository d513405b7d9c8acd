package cz.o2.domobilu;

public final class R {
    public static final class anim {
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class fraction {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class navigation {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        // starts with android:layout
        public static final int[] LayoutContainer = {
                16842994, 2130968759, 2130968762, 2130969347, 2130969531, 2130969532, 2130969700,
                2130969830, 2130969935, 2130969956
        };
        public static final int[] FourAttrSet = {
                2130968652, 2130968653, 2130968654, 2130968655
        };
        public static final int[] OneAttrSet = {
                2130969035
        };
        public static final int[] FiveAttrSet = {
                2130968633, 2130968912, 2130969153, 2130969613, 2130969642
        };
        // starts with android:gravity and android:orientation
        public static final int[] OrientedLayout = {
                16842927, 16842948, 2130969417, 2130969525, 2130970067, 2130970068, 2130970069,
                2130970073, 2130970074
        };
        // android:layout_gravity
        public static final int[] OrientedLayout_Layout = {
                16842931
        };
        public static final int[] ThreeAttrSet = {
                2130969719, 2130969720, 2130969721
        };
    }

    public static final class transition {
    }

    public static final class xml {
    }
}
