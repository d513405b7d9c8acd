#!/usr/bin/env python3
# Stand-in for the app's API server, for local runs and tests; not the real service.
# Writes the stand-in's placeholder files into data/: a plain solid-colour cover (PNG), two
# seconds of silence (WAV), a minimal EPUB and a three-page PDF whose texts say they are placeholders.
import struct
import wave
import zipfile
import zlib
from pathlib import Path

DATA = Path(__file__).resolve().parent / "data"


def cover(path, width=200, height=286, rgb=(0x4A, 0x6F, 0x8A)):
    row = b"\x00" + bytes(rgb) * width
    raw = zlib.compress(row * height, 9)

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))

    header = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    path.write_bytes(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", raw) + chunk(b"IEND", b""))


def silence(path, seconds=2, rate=8000):
    with wave.open(str(path), "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(rate)
        out.writeframes(b"\x00\x00" * rate * seconds)


def epub(path):
    container = ('<?xml version="1.0"?>\n<container version="1.0" '
                 'xmlns="urn:oasis:names:tc:opendocument:xmlns:container">\n<rootfiles>'
                 '<rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/>'
                 '</rootfiles>\n</container>\n')
    opf = ('<?xml version="1.0" encoding="UTF-8"?>\n'
           '<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="uid">\n'
           '<metadata xmlns:dc="http://purl.org/dc/elements/1.1/">'
           '<dc:identifier id="uid">urn:uuid:5d3c1e1a-0000-4000-8000-000000000001</dc:identifier>'
           '<dc:title>Placeholder book</dc:title><dc:language>cs</dc:language>'
           '<meta property="dcterms:modified">2024-01-01T00:00:00Z</meta></metadata>\n'
           '<manifest><item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>'
           '<item id="c1" href="chapter1.xhtml" media-type="application/xhtml+xml"/></manifest>\n'
           '<spine><itemref idref="c1"/></spine>\n</package>\n')
    page = ('<?xml version="1.0" encoding="UTF-8"?>\n<html xmlns="http://www.w3.org/1999/xhtml" '
            'xmlns:epub="http://www.idpf.org/2007/ops"><head><title>{0}</title></head><body>{1}</body></html>\n')
    nav = page.format("Obsah", '<nav epub:type="toc"><ol><li><a href="chapter1.xhtml">Kapitola 1</a></li></ol></nav>')
    chapter = page.format("Kapitola 1", "<h1>Kapitola 1</h1><p>Zástupný text e-knihy stand-in serveru.</p>"
                          "<p>Placeholder text of the stand-in server's e-book.</p>")
    with zipfile.ZipFile(path, "w") as z:
        z.writestr(zipfile.ZipInfo("mimetype"), "application/epub+zip", compress_type=zipfile.ZIP_STORED)
        for name, text in (("META-INF/container.xml", container), ("OEBPS/content.opf", opf),
                           ("OEBPS/nav.xhtml", nav), ("OEBPS/chapter1.xhtml", chapter)):
            z.writestr(zipfile.ZipInfo(name, date_time=(2024, 1, 1, 0, 0, 0)), text,
                       compress_type=zipfile.ZIP_DEFLATED)


def pdf(path):
    text = b"BT /F1 24 Tf 72 720 Td (Placeholder magazine of the stand-in server) Tj ET"
    objects = [
        b"<< /Type /Catalog /Pages 2 0 R >>",
        b"<< /Type /Pages /Kids [3 0 R 6 0 R 7 0 R] /Count 3 >>",
        b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
        b"/Resources << /Font << /F1 5 0 R >> >> >>",
        b"<< /Length %d >>\nstream\n" % len(text) + text + b"\nendstream",
        b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    ]
    objects += [objects[2]] * 2
    out = bytearray(b"%PDF-1.4\n")
    offsets = []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % number + body + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    for offset in offsets:
        out += b"%010d 00000 n \n" % offset
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    path.write_bytes(bytes(out))


if __name__ == "__main__":
    DATA.mkdir(exist_ok=True)
    cover(DATA / "cover.png")
    silence(DATA / "silence.wav")
    epub(DATA / "book.epub")
    pdf(DATA / "magazine.pdf")
