/*
 * Loads a table-of-contents tree from JSON, keeps it with its file path and writes it back there.
 * Nodes are objects with optional keys "t" (text), "r" (integer reference) and "c" (child list),
 * converted recursively by fromJSONObject and toJSONObject.
 */
package org.zenvovel.reader;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvovel.util.IOUtil;
import org.json.simple.JSONValue;

public final class TableOfContents {
	public final String Path;

	public final TOCTree Root;

	public TableOfContents(String path, TOCTree root) {
		if (path == null || root == null) {
			throw new IllegalArgumentException("PATH = " + path + "; ROOT = " + root);
		}
		Path = path;
		Root = root;
	}

	/**
	 * Parsed whole numbers arrive as Long and are narrowed to int; any other value, including a
	 * missing key, gives null.
	 */
	private static Integer asInteger(Object value) {
		if (value instanceof Integer) {
			return (Integer)value;
		} else if (value instanceof Long) {
			return (int)(long)(Long)value;
		} else {
			return null;
		}
	}

	/**
	 * Null or empty maps give null; each child is built with this node as its parent, and the
	 * recursive result itself is not kept.
	 */
	private static TOCTree fromJSONObject(Map<String,Object> map, TOCTree parent) {
		if (map == null || map.isEmpty()) {
			return null;
		}
		final TOCTree tree =
			new TOCTree(parent, (String)map.get("t"), asInteger(map.get("r")));
		final List<Map<String,Object>> children =
			(List<Map<String,Object>>)map.get("c");
		if (children != null) {
			for (Map<String,Object> child : children) {
				fromJSONObject(child, tree);
			}
		}
		return tree;
	}

	/**
	 * Any failure, or input that is not a non-empty JSON object, gives null instead of an
	 * exception; the reader is closed in every case.
	 */
	public static TableOfContents readAndClose(Reader reader, String path) {
		TableOfContents toc = null;
		try {
			final TOCTree root =
				fromJSONObject((Map<String,Object>)JSONValue.parse(reader), null);
			if (root != null) {
				toc = new TableOfContents(path, root);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			toc = null;
		} finally {
			IOUtil.closeQuietly(reader);
		}
		return toc;
	}

	private static HashMap<String,Object> toJSONObject(TOCTree tree) {
		final HashMap<String,Object> map = new HashMap<>();
		final String text = tree.Text;
		if (text != null) {
			map.put("t", text);
		}
		final Integer r = tree.Reference;
		if (r != null) {
			map.put("r", r);
		}
		if (tree.hasChildren()) {
			final List<TOCTree> children = tree.subtrees();
			final ArrayList list = new ArrayList(children.size());
			for (TOCTree child : children) {
				list.add(toJSONObject(child));
			}
			map.put("c", list);
		}
		return map;
	}

	/**
	 * Skips entries with null or -1 references and stops at the first reference above the index:
	 * references 0, 5, 12 with index 7 give the entry with 5, while none at or below the index
	 * gives null.
	 */
	public TOCTree findTreeByReference(int paragraphIndex) {
		if (Root == null || !Root.hasChildren()) {
			return Root;
		}
		TOCTree lastTrueSubtree = null;
		for (TOCTree t : Root) {
			final Integer treeReference = t.Reference;
			if (treeReference == null || treeReference == -1) {
				continue;
			}
			if (t.Reference <= paragraphIndex) {
				lastTrueSubtree = t;
			} else {
				break;
			}
		}
		return lastTrueSubtree;
	}

	/**
	 * Overwrites the file at Path; an IOException is only printed, not thrown.
	 */
	public void save() {
		FileWriter writer = null;
		try {
			writer = new FileWriter(Path);
			JSONValue.writeJSONString(toJSONObject(Root), writer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtil.closeQuietly(writer);
		}
	}
}
