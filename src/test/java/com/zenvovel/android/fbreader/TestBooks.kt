/*
 * Writes a minimal EPUB to book.epub in the app's files directory, replacing the file on every
 * call. The zip starts with the mimetype entry, then a container that points at OEBPS/content.opf.
 * That package file gives the title, creator and language and orders c1 before c2 in its spine.
 * Each chapter is one h1 heading followed by the same 400-word paragraph, and c1 also has an h2
 * with a short paragraph.
 */
package com.zenvovel.android.fbreader

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A two-chapter EPUB (headings h1/h2, 400 words a chapter) written to the app's files. */
object TestBooks {

    fun writeEpub(context: Context): File {
        // word1 to word400 joined by single spaces, long enough to fill several pages.
        val chapter = (1..400).joinToString(" ") { "word$it" }
        val epub = File(context.filesDir, "book.epub")
        ZipOutputStream(FileOutputStream(epub)).use { zip ->
            fun put(name: String, text: String) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
            // mimetype is written first, as the EPUB container format expects of the first zip
            // entry.
            put("mimetype", "application/epub+zip")
            put(
                "META-INF/container.xml",
                """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
                  <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
            )
            put(
                "OEBPS/content.opf",
                """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0">
                  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>Test Book</dc:title>
                  <dc:creator>Jana Nováková</dc:creator><dc:language>cs</dc:language></metadata>
                  <manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/>
                  <item id="c2" href="c2.xhtml" media-type="application/xhtml+xml"/></manifest>
                  <spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
            )
            put("OEBPS/c1.xhtml", xhtml("<h1>First</h1><p>$chapter</p><h2>Inner</h2><p>Short&nbsp;text.</p>"))
            put("OEBPS/c2.xhtml", xhtml("<h1>Second</h1><p>$chapter</p>"))
        }
        return epub
    }

    /**
     * Wraps a body fragment in a complete XHTML document with the XHTML namespace and a fixed
     * title.
     */
    private fun xhtml(body: String) =
        """<?xml version="1.0" encoding="utf-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>x</title></head><body>$body</body></html>"""
}
