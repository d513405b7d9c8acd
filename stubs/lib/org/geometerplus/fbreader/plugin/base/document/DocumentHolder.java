// Stand-in for the FBReader PDF plugin's document (a PDF renderer), which no registry serves: a plain stand-in that
// reads the file's page objects for the page count and each page's MediaBox; it renders nothing.
package org.geometerplus.fbreader.plugin.base.document;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DocumentHolder {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])(.*?)endobj", Pattern.DOTALL);
	private static final Pattern MEDIA_BOX =
		Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

	public static final class Size {
		public final int Width;
		public final int Height;

		Size(int width, int height) {
			Width = width;
			Height = height;
		}
	}

	private final List<Size> mySizes = new ArrayList<Size>();

	/**
	 * Reads the PDF; a file that is no PDF or has no pages fails.
	 */
	public DocumentHolder(File file) throws IOException {
		final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF")) {
			throw new IOException("not a PDF: " + file.getName());
		}
		// A page without its own MediaBox takes the document's first one (A4 when there is none).
		final Matcher first = MEDIA_BOX.matcher(text);
		final Size standard = first.find() ? size(first) : new Size(595, 842);
		final Matcher page = PAGE.matcher(text);
		while (page.find()) {
			final Matcher box = MEDIA_BOX.matcher(page.group(1));
			mySizes.add(box.find() ? size(box) : standard);
		}
		if (mySizes.isEmpty()) {
			throw new IOException("no pages in " + file.getName());
		}
	}

	private static Size size(Matcher box) {
		return new Size(
			Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
			Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
		);
	}

	public int getPageCount() {
		return mySizes.size();
	}

	public Size getPageSize(int index) {
		return mySizes.get(index);
	}
}
