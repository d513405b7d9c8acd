/*
 * Common base for search listings. It takes the query from the hosting SearchActivity, disables
 * ETag use on every start, and shows a header with the result count and the query once a JSON page
 * has loaded. Subclasses supply the endpoint, parser and storage, and they read searchActvity,
 * which is set only in onViewCreated.
 */
package cz.o2.domobilu.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.SearchActivity;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.gson.ItemsListingResponse;

public abstract class SearchFragment<T extends ItemInterface, Response extends ItemsListingResponse<T>> extends ItemsListingFragment<T, Response> {

    protected TextView header;
    protected SearchActivity searchActvity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNotFoundStringId(R.string.no_items_found);
        // The cast requires the host activity to be a SearchActivity; any other host throws
        // ClassCastException here.
        searchActvity = (SearchActivity) activity;
        // A null query marks the fragment initialized at once.
        if (searchActvity.getQuery() == null) {
            initialized = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setDisableETag(true);
    }

    @Override
    public void restartList() {
        super.restartList();
        if (header != null) {
            // Clearing the text drops the previous result line when the list restarts.
            header.setText("");
        }
    }

    @Override
    protected void createHeader() {
        // The header is inflated without a parent and is shown only if the layout has a
        // header_container.
        header = (TextView) application.getInflater().inflate(R.layout.list_header, null);
        headerContainer = (ViewGroup) fragmentView.findViewById(R.id.header_container);
        if (headerContainer != null) {
            headerContainer.removeAllViews();
            headerContainer.addView(header);
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onJsonLoaded(int count) {
        // Nothing is done while detached or before createHeader has run. Quick return is set up
        // only once itemsList exists.
        if (attached && header != null) {
            header.setText(getString(R.string.search_results, count, searchActvity.getQuery()));
            if (itemsList != null) {
                initQuickReturn();
            }
        }
    }

}
