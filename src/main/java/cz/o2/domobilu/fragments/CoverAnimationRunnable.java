/*
 * Runnable that plays a BookAndMagazinesCoverFragment's cover entry animation, and does nothing
 * when the fragment's binding is null.
 */
package cz.o2.domobilu.fragments;

public final class CoverAnimationRunnable implements Runnable
{

	public final BookAndMagazinesCoverFragment fragment;

	public CoverAnimationRunnable(BookAndMagazinesCoverFragment bookAndMagazinesCoverFragment)
	{
		this.fragment = bookAndMagazinesCoverFragment;
	}

	@Override
	public final void run()
	{
		final BookAndMagazinesCoverFragment bookAndMagazinesCoverFragment = this.fragment;
		if (bookAndMagazinesCoverFragment.binding == null)
			return;

		bookAndMagazinesCoverFragment.fitCoverToScreen();
		// A top-left pivot makes the scale work from the overlay's corner, to match the
		// translation values given below.
		bookAndMagazinesCoverFragment.binding.overlayLayout.setPivotX(0.0f);
		bookAndMagazinesCoverFragment.binding.overlayLayout.setPivotY(0.0f);
		// Scale runs from 1 to coverScale, and these fields are read only after fitCoverToScreen
		// has run.
		bookAndMagazinesCoverFragment.animateCover(1.0f, bookAndMagazinesCoverFragment.coverScale, bookAndMagazinesCoverFragment.coverTranslationX, bookAndMagazinesCoverFragment.coverTranslationY, 0.0f, 1.0f, 400L, null);
	}
}
