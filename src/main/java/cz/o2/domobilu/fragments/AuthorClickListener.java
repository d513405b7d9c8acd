/*
 * Opens an author's RBT collection when an author item in RbtDetailFragment's spannable text is
 * clicked. The clicked item is cast to Author and put with collection code 1 into an intent for
 * RbtCollectionActivity, which the held fragment starts.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;

import cz.o2.active.activities.listing.AbstractCollectionActivity;
import cz.o2.active.activities.listing.RbtCollectionActivity;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.Identifiable;
import cz.o2.domobilu.tools.SpannableStringUtil;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class AuthorClickListener implements SpannableStringUtil.ItemClickListener
{

	public final RbtDetailFragment fragment;

	public AuthorClickListener(RbtDetailFragment rbtDetailFragment)
	{
		this.fragment = rbtDetailFragment;
	}

	@Override
	public final void onItemClick(Identifiable identifiable)
	{
		// Any Identifiable other than an Author throws ClassCastException here.
		final Author author = (Author)identifiable;
		final RbtDetailFragment rbtDetailFragment = this.fragment;

		// A null context also passes this cast and is handed to the Intent constructor.
		ViewComponentManager.FragmentContextWrapper context = (ViewComponentManager.FragmentContextWrapper)rbtDetailFragment.getContext();
		Intent intent = new Intent(context, RbtCollectionActivity.class);
		AbstractCollectionActivity.putCollectionExtra(intent, 1, author);
		rbtDetailFragment.startActivity(intent);
	}
}
