/*
 * Shared click listener for three different fragments. The action code picks both the branch and
 * the subtype that the stored Fragment is cast to: 0 for a BookAndMagazinesCoverFragment, 1 for a
 * LandingPageFragment, and any other value for an RbtDetailFragment. A code that does not match
 * the fragment's real type throws ClassCastException on click.
 */
package cz.o2.domobilu.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.clean.presentation.help.HelpActivity;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.activities.HomeActivity;

public final class FragmentActionClickListener implements View.OnClickListener
{

	public final int action;
	public final Fragment fragment;

	public FragmentActionClickListener(Fragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		final Fragment fragment;
		switch (this.action)
		{
			case 0:
				fragment = this.fragment;
				BookAndMagazinesCoverFragment bookAndMagazinesCoverFragment = (BookAndMagazinesCoverFragment)fragment;
				bookAndMagazinesCoverFragment.getClass();
				bookAndMagazinesCoverFragment.animateToIcon(new AnimatorListenerAdapter()
				{
					@Override
					public final void onAnimationEnd(Animator animation)
					{
						// The host activity is finished only once the cover has finished animating
						// to its icon.
						fragment.getActivity().finish();
					}
				});
				return;
			case 1:
				fragment = this.fragment;

				LandingPageFragment landingPageFragment = (LandingPageFragment)fragment;
				// Non-coupon links go through the deep link handler, and any other link returns to
				// HomeActivity.
				if (DeepLinksHandler.isNonCouponLink(landingPageFragment.mLink))
					landingPageFragment.deepLinksHandler.openDeepLink(landingPageFragment.getActivity(), landingPageFragment.mLink, null);
				else
				{
					Intent intent = new Intent(landingPageFragment.getContext(), HomeActivity.class);
					// Activities above an existing HomeActivity are cleared.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					landingPageFragment.startActivity(intent);
				}
				// The landing page activity is finished in both branches.
				landingPageFragment.getActivity().finish();
				return;
			default:
				fragment = this.fragment;

				RbtDetailFragment rbtDetailFragment = (RbtDetailFragment)fragment;
				// Opens the help screen at its RBT page.
				rbtDetailFragment.startActivity(HelpActivity.Companion.createIntent(rbtDetailFragment.getActivity(), null, HelpPage.Code.RBT));
				return;
		}
	}
}
