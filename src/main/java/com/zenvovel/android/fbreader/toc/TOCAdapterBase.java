package com.zenvovel.android.fbreader.toc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import org.zenvovel.reader.TOCTree;

/**
 * List adapter over a table-of-contents tree. The root is always open and is not shown itself;
 * an open entry shows its children right below it. A click opens or closes an entry with
 * children, otherwise it is handed to activateItem of the subclass.
 */
public abstract class TOCAdapterBase extends BaseAdapter
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	public final ListView listView;
	public final TOCTree root;
	public final Set<TOCTree> openItems = new HashSet<TOCTree>();

	protected TOCAdapterBase(ListView listView, TOCTree root) {
		this.listView = listView;
		this.root = root;
		openItems.add(root);
		listView.setAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	/**
	 * The rows the tree takes: one for itself plus those of its children while it is open.
	 */
	public final int getVisibleCount(TOCTree tree) {
		int count = 1;
		if (openItems.contains(tree)) {
			for (TOCTree subtree : tree.subtrees()) {
				count += getVisibleCount(subtree);
			}
		}
		return count;
	}

	@Override
	public final int getCount() {
		return getVisibleCount(root) - 1;
	}

	@Override
	public final TOCTree getItem(int position) {
		TOCTree parent = root;
		int index = position;
		while (parent != null) {
			final TOCTree container = parent;
			parent = null;
			for (TOCTree subtree : container.subtrees()) {
				if (index == 0) {
					return subtree;
				}
				--index;
				final int count = getVisibleCount(subtree);
				if (index < count - 1) {
					parent = subtree;
					break;
				}
				index -= count - 1;
			}
		}
		throw new IndexOutOfBoundsException("position " + position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Opens or closes an entry with children and reports it as handled; entries without children
	 * are left to the subclass.
	 */
	public boolean activateItem(TOCTree tree) {
		if (!tree.hasChildren()) {
			return false;
		}
		if (openItems.contains(tree)) {
			openItems.remove(tree);
		} else {
			openItems.add(tree);
		}
		notifyDataSetChanged();
		return true;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activateItem(getItem(position));
	}
}
