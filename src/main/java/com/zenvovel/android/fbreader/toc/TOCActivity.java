/*
 * Shows a book's table of contents as an indented, expandable list and returns the reference of
 * the chosen entry to the calling activity. onCreate reads the book, a contents file path, an
 * optional page map and the current entry's reference from the intent, and finishes with no result
 * if the book or the contents cannot be loaded. It then opens every ancestor of the current entry
 * and scrolls the list near it. TOCAdapter draws the rows from the activity's currentTree and
 * pageMap fields, and it ends the activity through finishWithReference, either when the base
 * adapter does not handle an activated item or when "readText" is chosen from the long-press menu.
 */
package com.zenvovel.android.fbreader.toc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvovel.R;

import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import org.zenvovel.common.android.FBActivity;
import org.zenvovel.reader.ReaderUtils;
import org.zenvovel.reader.TOCTree;
import org.zenvovel.reader.TableOfContents;
import org.zenvovel.reader.android.ContextMenuDialog;
import org.zenvovel.util.android.DrawableUtil;
import org.zenvovel.util.android.ViewUtil;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public class TOCActivity extends FBActivity {
    public TOCTree currentTree;
    public Map<Integer, Integer> pageMap;
    public TOCAdapter adapter;

    @Override
    public final int layoutId() {
        return R.layout.toc_tree;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so this setup is done before anything the base class does
        // while creating the activity.
        ReaderUtils.init(getApplicationContext());

        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Book book =
                FBReaderIntents.getBookExtra(intent, LibraryService.getInstance(this));
        // A missing book ends the activity at once, with no result set and nothing else
        // initialised.
        if (book == null) {
            finish();
            return;
        }

        TableOfContents toc;
        try {
            // An absent path and a failed read both leave toc null, and the check after the try
            // block finishes the activity in either case.
            String tocPath = intent.getStringExtra("fbreader:toc:file");
            if (tocPath != null) {
                final FileReader fileReader = new FileReader(tocPath);
                toc = TableOfContents.readAndClose(fileReader, tocPath);
            } else
                toc = null;
        } catch (IOException e) {
            toc = null;
        }
        if (toc == null) {
            finish();
            return;
        }
        setTitle(R.string.contents_title);
        // May be null when the caller sends no map; getView checks for null before any lookup.
        pageMap = (Map<Integer, Integer>) intent.getSerializableExtra("fbreader:toc:pageMap");

        adapter = new TOCAdapter(findViewById(R.id.toc_list_view), toc.Root);
        // -1 is the default meaning "no current entry", and in that case nothing is expanded or
        // selected.
        final int ref = intent.getIntExtra("fbreader:toc:ref", -1);
        TOCTree currentTree = null;
        if (ref != -1) {
            currentTree = toc.findTreeByReference(ref);
        }
        if (currentTree != null) {
            // Expand every ancestor of the current item
            TOCTree parent = currentTree.Parent;
            if (parent != null) {
                // Stops at the first ancestor that is already in openItems, so ancestors above it
                // are not added again.
                while (!adapter.openItems.contains(parent)) {
                    adapter.openItems.add(parent);
                    parent = parent.Parent;
                }
            }
            // Count the visible rows above the current item and select the row before it
            int index = 0;
            TOCTree tree = currentTree;
            // Example: the current item is the first child of B, and B comes after a sibling A
            // whose getVisibleCount is 3. At B's level no siblings come first, so index becomes
            // 0+1. At the root level A adds 3 and the step adds 1, so index is 5 and
            // setSelection(4) is called.
            while (tree.Parent != null) {
                for (TOCTree sibling : tree.Parent.subtrees()) {
                    if (sibling == tree) {
                        break;
                    }
                    index += adapter.getVisibleCount(sibling);
                }
                index++;
                tree = tree.Parent;
            }
            final ListView listView = adapter.listView;
            // index stays 0 only when the current entry has no parent, and then no selection is
            // made.
            if (index > 0) {
                listView.setSelection(index - 1);
            }
            // Redraws the rows so that the highlight and the expand icons reflect the openItems
            // added above.
            listView.invalidateViews();
        }
        // The local variable shadows this field; getView compares each row against the field by
        // identity.
        this.currentTree = currentTree;
    }

    public final class TOCAdapter extends TOCAdapterBase {

        public TOCAdapter(ListView listView, TOCTree tree) {
            super(listView, tree);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_tree_item, parent, false);
            }
            final TOCTree tree = getItem(position);
            final TOCActivity activity = TOCActivity.this;
            // Set on every row, including transparent for rows that are not current, because
            // recycled views would otherwise keep an old grey background.
            convertView.setBackgroundColor(
                    (tree == activity.currentTree) ? 0xff808080 : 0
            );
            final ImageView imageView = ViewUtil.findImageView(convertView, R.id.expand_image_view);
            final Context context = listView.getContext();
            if (tree.hasChildren()) {
                imageView.setImageDrawable(
                        DrawableUtil.tintedDrawable(
                                context,
                                openItems.contains(tree) ?
                                        R.drawable.ic_list_collapsed :
                                        R.drawable.ic_list_expanded,
                                R.color.ic_light
                        )
                );
            } else {
                // Leaf rows clear the icon so that a recycled view does not show an arrow from an
                // earlier row.
                imageView.setImageDrawable(null);
            }
            // The icon is 25 dp wide and indented by (Level-1)*15 dp, so a Level 1 row gets a 0 dp
            // margin and a Level 3 row gets 30 dp.
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 25, dm
                    ),
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            params.setMargins(
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, (tree.Level - 1) * 15, dm
                    ), 0, 0, 0
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(params);

            String title = tree.Text;
            // A title that parses as an int, such as "12", is shown through the chapter_prefix
            // string; any other text, such as "Intro", is shown unchanged.
            try {
                Integer.parseInt(tree.Text);
                title = activity.getResources().getString(R.string.chapter_prefix, tree.Text);
            } catch (NumberFormatException e) {
                // ignore
            }
            ViewUtil.setSubviewText(convertView, R.id.toc_tree_item_text, title);

            // The page column is empty when there is no map, when the reference is null or -1, or
            // when the map has no entry for the reference.
            Integer pageNumber =
                    (activity.pageMap == null || tree.Reference == null || tree.Reference == -1)
                            ? null : activity.pageMap.get(tree.Reference);
            ViewUtil.setSubviewText(
                    convertView,
                    R.id.toc_tree_item_pagenumber,
                    (pageNumber != null) ? String.valueOf(pageNumber) : ""
            );

            return convertView;
        }

        @Override
        public final boolean activateItem(TOCTree tree) {
            // If the base adapter handles the item, the activity stays open; otherwise the item's
            // reference is returned. Both paths report the item as handled.
            if (super.activateItem(tree)) {
                return true;
            }
            finishWithReference(tree);
            return true;
        }

        public final void finishWithReference(TOCTree tree) {
            // An entry without a usable reference does nothing here, so the activity stays open.
            if (tree.Reference == null || tree.Reference == -1) {
                return;
            }

            final Intent data = new Intent();
            data.putExtra("fbreader:toc:ref", tree.Reference);
            final TOCActivity activity = TOCActivity.this;
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            final TOCTree item = getItem(position);
            // Returning false for leaves leaves the long press unconsumed; only entries with
            // children get the menu.
            if (!item.hasChildren()) {
                return false;
            }
            final ContextMenuDialog dialog = new ContextMenuDialog() {
                @Override
                public final String getTitle() {
                    return item.Text;
                }

                @Override
                public final void onItemClick(long id) {
                    // Menu ids match the addItem calls below: 0 goes through activateItem, and 1
                    // returns the reference and closes the activity.
                    switch ((int) id) {
                        case 0:
                            activateItem(item);
                            break;
                        case 1:
                            finishWithReference(item);
                            break;
                    }
                }
            };
            final ZLResource resource = ZLResource.resource("tocView");
            // The label follows the current state: "collapseTree" if the item is open, otherwise
            // "expandTree".
            dialog.addItem(0,
                    resource,
                    openItems.contains(item) ?
                            "collapseTree" : "expandTree");
            // "readText" is offered only for entries that have a reference the caller can jump to.
            if (item.Reference != null && item.Reference != -1) {
                dialog.addItem(1, resource, "readText");
            }
            dialog.show(TOCActivity.this);
            return true;
        }
    }
}
