/*
 * One click listener serves three DetailFragment buttons, picked by the action code given at
 * construction. Code 0 reloads the item details and hides the error view, 1 starts a purchase, and
 * any other value buys the item as a gift.
 */
package cz.o2.domobilu.fragments;

import android.view.View;

public final class DetailActionClickListener implements View.OnClickListener
{

	public final int action;
	public final DetailFragment fragment;

	public DetailActionClickListener(DetailFragment detailFragment, int action)
	{
		this.action = action;
		this.fragment = detailFragment;
	}

	@Override
	public final void onClick(View view)
	{
		DetailFragment detailFragment;
		switch (this.action)
		{
			case 0:
				detailFragment = this.fragment;
				detailFragment.fetchItemDetails();
				detailFragment.getErrorView().setVisibility(View.GONE);
				return;
			case 1:
				detailFragment = this.fragment;

				detailFragment.purchase();
				return;
			default:
				detailFragment = this.fragment;

				detailFragment.buyAsGift();
				return;
		}
	}
}
