// Stand-in for the FBReader engine core (the reader's view options), which no registry serves.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public final class ViewOptions {
	public static final String DEFAULT_COLOR_PROFILE = "white";
	public static final String DEFAULT_FONT_FAMILY = "serif";
	public static final int DEFAULT_FONT_SIZE = 18;
	public static final int DEFAULT_LINE_SPACE = 135;

	/** white, cream, sepia or black */
	public final ZLStringOption ColorProfileName = new ZLStringOption("Options", "ColorProfile", DEFAULT_COLOR_PROFILE);
	public final ZLStringOption FontFamily = new ZLStringOption("Style", "FontFamily", DEFAULT_FONT_FAMILY);
	/** in sp */
	public final ZLIntegerRangeOption FontSize = new ZLIntegerRangeOption("Style", "FontSize", 10, 40, DEFAULT_FONT_SIZE);
	/** line height in percent of the font size */
	public final ZLIntegerRangeOption LineSpace = new ZLIntegerRangeOption("Style", "LineSpace", 100, 200, DEFAULT_LINE_SPACE);
}
