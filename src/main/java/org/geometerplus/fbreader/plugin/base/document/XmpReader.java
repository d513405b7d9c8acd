/*
 * Parses an XMP packet string into a namespace-aware DOM and pulls book metadata out of it. Both
 * public entry points, readAnnotation and readMetainfo, call openDocument and then find properties
 * through metaNodes, which builds an absolute XPath under xmpmeta/RDF/Description. Values wrapped
 * in RDF containers are unwrapped by parseContainer and parseList. readMetainfo applies the Dublin
 * Core pass first and the title_sort/author_sort/series pass second, and each pass fills only
 * fields the AbstractBook still lacks. All methods are static and keep no state between calls.
 */
package org.geometerplus.fbreader.plugin.base.document;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.geometerplus.fbreader.book.AbstractBook;
import org.geometerplus.zlibrary.core.constants.XMLNamespaces;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XmpReader implements XMLNamespaces {

    private static XPathExpression buildExpression(XPath xpath,
                                                   String ... names) throws XPathExpressionException {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.length; i += 2) {
            builder.append("/*[local-name()='");
            builder.append(names[i]);
            builder.append("' and namespace-uri()='");
            builder.append(names[i + 1]);
            builder.append("']");
        }
        return xpath.compile(builder.toString());
    }

    private static NodeList metaNodes(Document document,
                                      XPath xpath,
                                      String localName, String namespace) throws XPathExpressionException {
        // Matches only elements that are direct children of an rdf:Description under the root
        // x:xmpmeta/rdf:RDF; a property written as an attribute of Description is not found. If
        // there are several Description elements, matches from all of them come back in document
        // order.
        return (NodeList) buildExpression(
                xpath,
                "xmpmeta", "adobe:ns:meta/",
                "RDF", "http://www.w3.org/1999/02/22-rdf-syntax-ns#",
                "Description", "http://www.w3.org/1999/02/22-rdf-syntax-ns#",
                localName, namespace).evaluate(document, XPathConstants.NODESET);
    }

    private static Document openDocument(String xpacket) throws IOException, ParserConfigurationException, SAXException {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required; without it namespace-uri() in the XPath and
        // getElementsByTagNameNS would not match.
        factory.setNamespaceAware(true);
        try {
            // Refuse DOCTYPE declarations so that no external entities get resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // the parser does not support this feature; keep its defaults
        }
        final Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xpacket)));
        // Merges adjacent text nodes, so getTextContent reads each value as one piece.
        document.getDocumentElement().normalize();
        return document;
    }

    /**
     * Searches all descendants, not just children, and accepts exactly one rdf:Alt, rdf:Seq or
     * rdf:Bag in total; for example, an Alt that also holds a nested Bag counts as 2 and gives an
     * empty list.
     */
    private static List<String> parseContainer(Element root) {
        final NodeList alt = root.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "Alt");
        final NodeList seq = root.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "Seq");
        final NodeList bag = root.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "Bag");

        final NodeList list;
        if (alt.getLength() + bag.getLength() + seq.getLength() == 0) {
            return Collections.emptyList();
        } else if (alt.getLength() + bag.getLength() + seq.getLength() > 1) {
            return Collections.emptyList();
        } else if (alt.getLength() == 1) {
            list = alt;
        } else if (bag.getLength() == 1) {
            list = bag;
        } else {
            list = seq;
        }

        return parseList((Element)list.item(0));
    }

    /**
     * Collects the text of every rdf:li descendant in document order, so items of nested lists are
     * included too.
     */
    private static List<String> parseList(Element listNode) {
        final NodeList li = listNode.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "li");
        final ArrayList<String> list = new ArrayList<String>(li.getLength());
        for (int i = 0; i < li.getLength(); ++i) {
            final Node item = li.item(i);
            list.add(item.getTextContent());
        }
        return list;
    }

    /**
     * Returns the first dc:description entry of the given XMP packet.
     *
     * @param xpacket string containing XMP header to scan
     * @return the description text or null if no description is found
     */
    public static String readAnnotation(String xpacket) {
        // Strings shorter than 20 characters are treated as carrying no packet, and no parsing is
        // attempted.
        if (xpacket == null || xpacket.length() < 20)
            return null;

        try {
            final Document document = openDocument(xpacket);
            final XPath xpath = XPathFactory.newInstance().newXPath();

            final NodeList metaNodes = metaNodes(document, xpath, "description", "http://purl.org/dc/elements/1.1/");
            if (metaNodes.getLength() > 0) {
                // Found DC description
                List<String> list = parseContainer((Element)metaNodes.item(0));
                if (list.size() > 0) {
                    // For an rdf:Alt, this is the first language alternative listed.
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs after readDCDescription, so these values are used only where the Dublin Core pass left
     * a field empty.
     */
    private static void readCalibreDescription(Document document, AbstractBook book, XPath xpath) throws XPathExpressionException {
        if (book.isTitleEmpty()) {
            final NodeList nodes = metaNodes(document, xpath, "title_sort", "http://calibre-ebook.com/xmp-namespace");
            if (nodes.getLength() > 0) {
                // The title_sort text is used as the title directly, with no container unwrapping.
                book.setTitle(nodes.item(0).getTextContent());
            }
        }

        if (book.authors().isEmpty()) {
            final NodeList nodes = metaNodes(document, xpath, "author_sort", "http://calibre-ebook.com/xmp-namespace");
            if (nodes.getLength() > 0) {
                // Splits on " & " with the spaces included; "A & B" gives two authors, while "A&B"
                // stays one name.
                final String[] authors = nodes.item(0).getTextContent().split(" & ");
                for (final String name : authors) {
                    book.addAuthor(name);
                }
            }
        }

        if (book.getSeriesInfo() == null) {
            final NodeList nodes = metaNodes(document, xpath, "series", "http://calibre-ebook.com/xmp-namespace");
            if (nodes.getLength() > 0) {
                final Element node = (Element)nodes.item(0);
                String series = null;
                String number = null;

                NodeList seriesNodes = node.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "value");
                if (seriesNodes.getLength() > 0) {
                    series = seriesNodes.item(0).getTextContent();
                }
                NodeList indexNode = node.getElementsByTagNameNS("http://calibre-ebook.com/xmp-namespace-series-index", "series_index");
                if (indexNode.getLength() > 0) {
                    number = indexNode.item(0).getTextContent();
                }
                // Either value may still be null here if its element is absent, and both are
                // passed as they are.
                book.setSeriesInfo(series, number);
            }
        }
    }

    private static void readDCDescription(Document document, AbstractBook book, XPath xpath) throws XPathExpressionException {
        if (book.isTitleEmpty()) {
            final NodeList nodes = metaNodes(document, xpath, "title", "http://purl.org/dc/elements/1.1/");
            if (nodes.getLength() > 0) {
                List<String> list = parseContainer((Element)nodes.item(0));
                if (list.size() > 0) {
                    book.setTitle(list.get(0));
                }
            }
        }

        if (book.authors().isEmpty()) {
            final NodeList nodes = metaNodes(document, xpath, "creator", "http://purl.org/dc/elements/1.1/");
            if (nodes.getLength() > 0) {
                List<String> list = parseContainer((Element)nodes.item(0));
                // Every list item becomes an author, in the order the container holds them.
                for (final String name : list) {
                    book.addAuthor(name);
                }
            }
        }

        if (book.getLanguage() == null) {
            final NodeList nodes = metaNodes(document, xpath, "language", "http://purl.org/dc/elements/1.1/");
            if (nodes.getLength() > 0) {
                List<String> list = parseContainer((Element)nodes.item(0));
                if (list.size() > 0) {
                    final String code = list.get(0);
                    // An empty language code is skipped, so the book keeps its null language.
                    if (code != null && !"".equals(code)) {
                        book.setLanguage(code);
                    }
                }
            }
        }
    }

    public static void readMetainfo(String xpacket, AbstractBook book) {
        if (xpacket == null || xpacket.length() < 20)
            return;

        try {
            final Document document = openDocument(xpacket);
            final XPath xpath = XPathFactory.newInstance().newXPath();

            readDCDescription(document, book, xpath);

            readCalibreDescription(document, book, xpath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
