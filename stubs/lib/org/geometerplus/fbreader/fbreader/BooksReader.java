// Stand-in for the FBReader engine core (the e-book reader), which no registry serves: it opens EPUB (the spine's
// XHTML documents) and plain text (.txt) files into paragraphs of words, takes the table of contents from the headings
// and keeps the reading position through the library.
package org.geometerplus.fbreader.fbreader;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import org.zenvovel.reader.AbstractReader;
import org.zenvovel.reader.TOCTree;
import org.zenvovel.reader.TableOfContents;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class BooksReader extends AbstractReader {
	public final LibraryService Library;
	public final ViewOptions ViewOptions = new ViewOptions();
	private final Paths.SystemInfo mySystemInfo;

	private Book myBook;
	private ZLTextView myView = new ZLTextView(new ArrayList<List<ZLTextElement>>());
	private TableOfContents myTableOfContents;

	public BooksReader(ZLAndroidLibrary library, Paths.SystemInfo systemInfo, LibraryService libraryService, boolean external) {
		Library = libraryService;
		mySystemInfo = systemInfo;
	}

	/**
	 * Reads the book and goes to the position (null: the stored one, else the beginning). Returns false, after
	 * running onError, when the file cannot be read.
	 */
	public boolean openBook(Book book, ZLTextFixedPosition position, Runnable postAction, Runnable onError) {
		final ArrayList<List<ZLTextElement>> paragraphs = new ArrayList<List<ZLTextElement>>();
		final TOCTree root = new TOCTree(null, null, null);
		try {
			final File file = new File(book.getPath());
			if (isEpub(file)) {
				readEpub(file, book, paragraphs, root);
			} else if (!file.getName().toLowerCase().endsWith(".txt")) {
				throw new IOException("not a format this reader opens: " + file.getName());
			} else {
				try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
					readText(reader, paragraphs);
				}
			}
		} catch (IOException | XmlPullParserException e) {
			if (onError != null) {
				onError.run();
			}
			return false;
		}
		myBook = book;
		myView = new ZLTextView(paragraphs);
		myTableOfContents = null;
		if (root.hasChildren()) {
			final File toc = new File(mySystemInfo.tempDirectory(), "toc-" + Integer.toHexString(book.getPath().hashCode()) + ".json");
			myTableOfContents = new TableOfContents(toc.getPath(), root);
			myTableOfContents.save();
		}
		final ZLTextFixedPosition start = position != null ? position : Library.getStoredPosition(book);
		if (start != null) {
			myView.gotoPosition(start);
		}
		if (postAction != null) {
			postAction.run();
		}
		return true;
	}

	public ZLTextView getCurrentView() {
		return myView;
	}

	public ZLTextFixedPosition getStoredPosition(Book book) {
		return Library.getStoredPosition(book);
	}

	public void savePosition(Book book, ZLTextFixedPosition position) {
		Library.storePosition(book, position);
	}

	/**
	 * Remembers the start of the current page as the book's position.
	 */
	public void storePosition() {
		if (myBook != null) {
			savePosition(myBook, myView.getStartPosition());
		}
	}

	@Override
	public Book getCurrentBook() {
		return myBook;
	}

	@Override
	public TableOfContents getTableOfContents() {
		return myTableOfContents;
	}

	@Override
	public int getCurrentTOCReference() {
		if (myTableOfContents == null) {
			return -1;
		}
		final TOCTree tree = myTableOfContents.findTreeByReference(myView.getStartPosition().ParagraphIndex);
		return tree != null && tree.Reference != null ? tree.Reference : -1;
	}

	@Override
	public HashMap<Integer, Integer> getPageMap(TableOfContents toc) {
		final HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (TOCTree tree : toc.Root) {
			if (tree.Reference != null && tree.Reference >= 0) {
				map.put(tree.Reference, myView.getPageIndex(new ZLTextFixedPosition(tree.Reference, 0, 0)) + 1);
			}
		}
		return map;
	}

	private static boolean isEpub(File file) {
		try (ZipFile zip = new ZipFile(file)) {
			return zip.getEntry("META-INF/container.xml") != null;
		} catch (IOException e) {
			return false;
		}
	}

	private static void readText(Reader reader, List<List<ZLTextElement>> paragraphs) throws IOException {
		final StringBuilder text = new StringBuilder();
		final char[] buffer = new char[8192];
		for (int count; (count = reader.read(buffer)) > 0; ) {
			text.append(buffer, 0, count);
		}
		for (String paragraph : text.toString().split("\\n\\s*\\n")) {
			addParagraph(paragraphs, paragraph, (short)0);
		}
	}

	/**
	 * Adds the words of the text as a paragraph; a heading kind (31..36) marks it as a heading.
	 */
	private static void addParagraph(List<List<ZLTextElement>> paragraphs, String text, short headingKind) {
		final String trimmed = text.trim();
		if (trimmed.isEmpty()) {
			return;
		}
		final ArrayList<ZLTextElement> elements = new ArrayList<ZLTextElement>();
		if (headingKind != 0) {
			elements.add(new ZLTextControlElement(headingKind, true));
		}
		for (String word : trimmed.split("\\s+")) {
			if (elements.size() > (headingKind != 0 ? 1 : 0)) {
				elements.add(ZLTextElement.HSpace);
			}
			elements.add(new ZLTextWord(word));
		}
		if (headingKind != 0) {
			elements.add(new ZLTextControlElement(headingKind, false));
		}
		paragraphs.add(elements);
	}

	private static XmlPullParser parser(InputStream stream) throws XmlPullParserException {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
		parser.setInput(stream, null);
		parser.defineEntityReplacementText("nbsp", "\u00a0");
		return parser;
	}

	private static byte[] entry(ZipFile zip, String name) throws IOException {
		final ZipEntry entry = zip.getEntry(name);
		if (entry == null) {
			throw new IOException("no " + name + " in the book");
		}
		try (InputStream stream = zip.getInputStream(entry)) {
			return stream.readAllBytes();
		}
	}

	private static String localName(String name) {
		return name.substring(name.indexOf(':') + 1);
	}

	private static void readEpub(File file, Book book, List<List<ZLTextElement>> paragraphs, TOCTree root)
			throws IOException, XmlPullParserException {
		try (ZipFile zip = new ZipFile(file)) {
			String opfPath = null;
			XmlPullParser parser = parser(new ByteArrayInputStream(entry(zip, "META-INF/container.xml")));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "rootfile".equals(localName(parser.getName()))) {
					opfPath = parser.getAttributeValue(null, "full-path");
					break;
				}
			}
			if (opfPath == null) {
				throw new IOException("no package document in the book");
			}
			final String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
			final HashMap<String, String> items = new HashMap<String, String>();
			final ArrayList<String> spine = new ArrayList<String>();
			parser = parser(new ByteArrayInputStream(entry(zip, opfPath)));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				final String name = localName(parser.getName());
				if ("item".equals(name)) {
					items.put(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "href"));
				} else if ("itemref".equals(name)) {
					spine.add(parser.getAttributeValue(null, "idref"));
				} else if ("title".equals(name) && book.isTitleEmpty()) {
					book.setTitle(parser.nextText());
				} else if ("creator".equals(name)) {
					book.addAuthor(parser.nextText());
				} else if ("language".equals(name) && book.getLanguage() == null) {
					book.setLanguage(parser.nextText());
				}
			}
			final TOCTree[] levels = new TOCTree[7];
			levels[0] = root;
			for (String id : spine) {
				final String href = items.get(id);
				if (href != null) {
					readXhtml(entry(zip, base + href), paragraphs, levels);
				}
			}
		}
	}

	private static void readXhtml(byte[] document, List<List<ZLTextElement>> paragraphs, TOCTree[] levels)
			throws XmlPullParserException, IOException {
		final XmlPullParser parser = parser(new ByteArrayInputStream(document));
		final StringBuilder text = new StringBuilder();
		int headingLevel = 0;
		boolean inBody = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			final String name = event == XmlPullParser.START_TAG || event == XmlPullParser.END_TAG
				? localName(parser.getName()).toLowerCase() : "";
			if (event == XmlPullParser.START_TAG) {
				if ("body".equals(name)) {
					inBody = true;
				} else if (name.matches("h[1-6]|p|div|li|blockquote|tr")) {
					addParagraph(paragraphs, text.toString(), (short)0);
					text.setLength(0);
					if (name.charAt(0) == 'h') {
						headingLevel = name.charAt(1) - '0';
					}
				} else if ("br".equals(name)) {
					text.append(' ');
				}
			} else if (event == XmlPullParser.TEXT && inBody) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG && name.matches("h[1-6]|p|div|li|blockquote|tr|body")) {
				if (headingLevel > 0 && name.equals("h" + headingLevel)) {
					final String title = text.toString().trim().replaceAll("\\s+", " ");
					if (!title.isEmpty()) {
						int parent = headingLevel - 1;
						while (levels[parent] == null) {
							--parent;
						}
						levels[headingLevel] = new TOCTree(levels[parent], title, paragraphs.size());
						for (int i = headingLevel + 1; i < levels.length; ++i) {
							levels[i] = null;
						}
					}
					addParagraph(paragraphs, text.toString(), (short)(ZLTextControlElement.H1 + headingLevel - 1));
					headingLevel = 0;
				} else {
					addParagraph(paragraphs, text.toString(), (short)0);
				}
				text.setLength(0);
			}
		}
	}
}
