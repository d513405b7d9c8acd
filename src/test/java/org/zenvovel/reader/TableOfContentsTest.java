/*
 * Reads a table of contents from compact JSON, where c holds the children, t the text and r the
 * paragraph reference. The tests check the resulting tree, lookups by paragraph, and a
 * save-and-reload round trip through a temporary file. They also check the null result for a
 * broken or empty document.
 */
package org.zenvovel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;

public class TableOfContentsTest {
	private static final String JSON =
		"{\"c\":[{\"t\":\"1\",\"r\":0,\"c\":[{\"t\":\"1.1\",\"r\":5}]},{\"t\":\"Notes\",\"r\":-1},{\"t\":\"2\",\"r\":20}]}";

	@Test
	public void readsTreeAndFindsEntryAtParagraph() {
		final TableOfContents toc = TableOfContents.readAndClose(new StringReader(JSON), "toc.json");
		final TOCTree root = toc.Root;
		assertEquals(3, root.subtrees().size());
		final TOCTree first = root.subtrees().get(0);
		// Levels count from the root: top entries are 1 and their children are 2.
		assertEquals(1, first.Level);
		assertEquals("1.1", first.subtrees().get(0).Text);
		assertEquals(2, first.subtrees().get(0).Level);

		// the last entry that starts at or before the paragraph; entries without a reference are skipped
		assertSame(first, toc.findTreeByReference(4));
		// Paragraph 19 lies after 1.1 at 5 and before 2 at 20, so 1.1 is the match. At 100 the
		// match is the last entry, 2.
		assertSame(first.subtrees().get(0), toc.findTreeByReference(19));
		assertSame(root.subtrees().get(2), toc.findTreeByReference(100));
	}

	@Test
	public void savedTreeReadsBackTheSame() throws Exception {
		final File file = File.createTempFile("toc", ".json");
		try {
			final TableOfContents toc = TableOfContents.readAndClose(new StringReader(JSON), file.getPath());
			// save writes to the path given to readAndClose, here the temporary file that is read
			// back next.
			toc.save();
			final TableOfContents read = TableOfContents.readAndClose(new FileReader(file), file.getPath());
			assertEquals(Integer.valueOf(5), read.Root.subtrees().get(0).subtrees().get(0).Reference);
			// The reference -1 survives the round trip unchanged.
			assertEquals(Integer.valueOf(-1), read.Root.subtrees().get(1).Reference);
			assertEquals("2", read.Root.subtrees().get(2).Text);
		} finally {
			Files.deleteIfExists(file.toPath());
		}
	}

	@Test
	public void brokenOrEmptyFileGivesNoTable() {
		// A cut-off document gives null, and so does one with no c entries.
		assertNull(TableOfContents.readAndClose(new StringReader("{\"c\":[{\"t\":"), "x"));
		assertNull(TableOfContents.readAndClose(new StringReader("{}"), "x"));
	}
}
