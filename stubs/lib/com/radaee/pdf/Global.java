// Stand-in for the RadaeePDF library's global settings, whose PDF core no registry serves: it holds the licence
// fields that the app sets and the icon tint its file views read. No PDF core stands behind it, so no licence is
// ever activated: the licence stays refused whatever is set here.
package com.radaee.pdf;

public final class Global {
    /** Licensee company. */
    public static String a;
    /** Licensee e-mail. */
    public static String b;
    /** Licence key. */
    public static String c;
    /** Tint of the file views' icons. */
    public static int j = 0xFF404040;

    private Global() {
    }
}
