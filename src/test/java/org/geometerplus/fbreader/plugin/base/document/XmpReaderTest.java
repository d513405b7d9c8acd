/*
 * Feeds a hand-built XMP packet to XmpReader and checks which Book fields it fills: title, authors
 * in sequence order, language, and series with its index. The annotation is read separately. The
 * second test shows that a title and language the Book already has are kept. It also shows that a
 * packet cut off mid-tag leaves the book untouched, and that a too-short string gives no
 * annotation.
 */
package org.geometerplus.fbreader.plugin.base.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.geometerplus.fbreader.book.Book;
import org.junit.Test;

public class XmpReaderTest {
	/**
	 * Dublin Core carries the title, creators, language and description. The calibre namespaces
	 * carry the series: an rdf:value plus series_index, inside a node with parseType Resource.
	 */
	private static final String XMP =
		"<?xpacket begin='' id='W5M0MpCehiHzreSzNTczkc9d'?>"
		+ "<x:xmpmeta xmlns:x='adobe:ns:meta/'>"
		+ "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
		+ "<rdf:Description rdf:about='' xmlns:dc='http://purl.org/dc/elements/1.1/'"
		+ " xmlns:calibre='http://calibre-ebook.com/xmp-namespace'"
		+ " xmlns:calibreSI='http://calibre-ebook.com/xmp-namespace-series-index'>"
		+ "<dc:title><rdf:Alt><rdf:li xml:lang='x-default'>Magazine 5/2024</rdf:li></rdf:Alt></dc:title>"
		+ "<dc:creator><rdf:Seq><rdf:li>First Author</rdf:li><rdf:li>Second Author</rdf:li></rdf:Seq></dc:creator>"
		+ "<dc:language><rdf:Bag><rdf:li>cs</rdf:li></rdf:Bag></dc:language>"
		+ "<dc:description><rdf:Alt><rdf:li xml:lang='x-default'>About this issue</rdf:li></rdf:Alt></dc:description>"
		+ "<calibre:series rdf:parseType='Resource'><rdf:value>Monthly</rdf:value>"
		+ "<calibreSI:series_index>5</calibreSI:series_index></calibre:series>"
		+ "</rdf:Description></rdf:RDF></x:xmpmeta><?xpacket end='w'?>";

	@Test
	public void metadataFillsTheEmptyFieldsOfTheBook() {
		// Title and language start as null, so every value from the packet lands in an empty
		// field.
		final Book book = new Book("/m.pdf", null, null);
		XmpReader.readMetainfo(XMP, book);
		assertEquals("Magazine 5/2024", book.getTitle());
		assertEquals(Arrays.asList("First Author", "Second Author"), book.authors());
		assertEquals("cs", book.getLanguage());
		// The series comes back as a name and an index, both as strings.
		assertArrayEquals(new String[] { "Monthly", "5" }, book.getSeriesInfo());
		assertEquals("About this issue", XmpReader.readAnnotation(XMP));
	}

	@Test
	public void knownFieldsStayAndBrokenPacketsChangeNothing() {
		final Book book = new Book("/m.pdf", "Own title", "en");
		XmpReader.readMetainfo(XMP, book);
		assertEquals("Own title", book.getTitle());
		assertEquals("en", book.getLanguage());

		final Book untouched = new Book("/m.pdf", null, null);
		XmpReader.readMetainfo("<x:xmpmeta xmlns:x='adobe:ns:meta/'><broken", untouched);
		assertNull(untouched.getTitle());
		assertNull(XmpReader.readAnnotation("short"));
	}
}
