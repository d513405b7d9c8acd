// Stand-in for the FBReader engine core (XML namespace constants), which no registry serves.
package org.geometerplus.zlibrary.core.constants;

public interface XMLNamespaces {
	String DublinCore = "http://purl.org/dc/elements/1.1/";
	String XHTML = "http://www.w3.org/1999/xhtml";
	String OpenPackagingFormat = "http://www.idpf.org/2007/opf";
}
