// Stand-in for the FBReader PDF plugin's page thumbnails (a PDF renderer, which no registry serves): a plain stand-in
// with one blank placeholder of the page's proportions for each page, clicks going to the listener it is given.
package org.geometerplus.fbreader.plugin.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

class ThumbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Context myContext;
	private final DocumentHolder myDocument;
	private final int myHeight;
	private final int myMargin;
	private final View.OnClickListener myListener;

	ThumbsAdapter(Context context, DocumentHolder document, int height, int margin, View.OnClickListener listener) {
		myContext = context;
		myDocument = document;
		myHeight = height;
		myMargin = margin;
		myListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = new View(myContext);
		view.setBackgroundColor(Color.WHITE);
		view.setOnClickListener(myListener);
		return new RecyclerView.ViewHolder(view) {};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final DocumentHolder.Size size = myDocument.getPageSize(position);
		final RecyclerView.LayoutParams params =
			new RecyclerView.LayoutParams(myHeight * size.Width / size.Height, myHeight);
		params.setMargins(myMargin / 2, 0, myMargin / 2, 0);
		holder.itemView.setLayoutParams(params);
	}

	@Override
	public int getItemCount() {
		return myDocument.getPageCount();
	}
}
