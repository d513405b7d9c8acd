/*
 * Holds one table-of-contents node: its parent, its depth, its text and its reference, plus the
 * list of child nodes that each child's constructor appends to. The depth is derived once from the
 * parent and never changes. The iterator walks the tree with a stack of child-list iterators
 * instead of recursion, so deep trees do not use deep call stacks.
 */
package org.zenvovel.reader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * One entry of a book's table of contents. A tree adds itself to its parent's subtrees, so trees
 * are built top-down. Iterating a tree visits it and then all its descendants in document order.
 */
public final class TOCTree implements Iterable<TOCTree> {
	public final TOCTree Parent;
	public final int Level;
	public final String Text;
	public final Integer Reference;

	private ArrayList<TOCTree> mySubtrees;

	public TOCTree(TOCTree parent, String text, Integer reference) {
		Parent = parent;
		// Depth counts steps from the root: a root is 0, its children 1, their children 2.
		Level = parent == null ? 0 : parent.Level + 1;
		Text = text;
		Reference = reference;
		if (parent != null) {
			// The child list is created on the first child only, so leaves keep null, which
			// hasChildren and subtrees both allow for.
			if (parent.mySubtrees == null) {
				parent.mySubtrees = new ArrayList<TOCTree>();
			}
			parent.mySubtrees.add(this);
		}
	}

	public boolean hasChildren() {
		return mySubtrees != null && !mySubtrees.isEmpty();
	}

	public List<TOCTree> subtrees() {
		return mySubtrees == null
			? Collections.<TOCTree>emptyList() : Collections.unmodifiableList(mySubtrees);
	}

	@Override
	public Iterator<TOCTree> iterator() {
		final ArrayList<Iterator<TOCTree>> stack = new ArrayList<Iterator<TOCTree>>();
		return new Iterator<TOCTree>() {
			private TOCTree myNext = TOCTree.this;

			@Override
			public boolean hasNext() {
				return myNext != null;
			}

			@Override
			public TOCTree next() {
				if (myNext == null) {
					throw new NoSuchElementException();
				}
				final TOCTree current = myNext;
				// Children are pushed before advancing, so a node's descendants come before its
				// later siblings: for root R with children A (holding A1) and B, the order is R,
				// A, A1, B.
				if (current.hasChildren()) {
					stack.add(current.mySubtrees.iterator());
				}
				myNext = null;
				// Exhausted iterators are popped until one still has a node; an empty stack leaves
				// myNext null and ends the walk.
				while (!stack.isEmpty()) {
					final Iterator<TOCTree> top = stack.get(stack.size() - 1);
					if (top.hasNext()) {
						myNext = top.next();
						break;
					}
					stack.remove(stack.size() - 1);
				}
				return current;
			}
		};
	}
}
