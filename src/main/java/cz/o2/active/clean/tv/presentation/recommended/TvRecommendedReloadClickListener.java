/*
 * Click handler bound to one TvRecommendedFragment: each click first sets the fragment's
 * focus-requested flag to true, then calls reload on the fragment's recommended view model.
 */
package cz.o2.active.clean.tv.presentation.recommended;

import android.view.View;


public final class TvRecommendedReloadClickListener implements View.OnClickListener {
    public final TvRecommendedFragment fragment;

    public TvRecommendedReloadClickListener(TvRecommendedFragment tvRecommendedFragment) {
        fragment = tvRecommendedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.setFocusRequested(true);
        fragment.getRecommendedViewModel().reload();
    }
}
