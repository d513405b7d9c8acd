/*
 * Serves two callbacks through one untyped target. As a fragment result listener it reads a
 * boolean from the bundle and passes it to LibraryActionHandler.handleHideRevealResult. As a tab
 * strategy it forwards tab and position to MyLibraryActivity.configureTab.
 */
package cz.o2.active.clean.presentation.library;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class HideRevealDialogResultListener implements FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Untyped, so a target of the wrong class only fails with ClassCastException when the callback
     * that casts it runs.
     */
    public final Object target;

    public HideRevealDialogResultListener(Object target) {
        this.target = target;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        LibraryActionHandler libraryActionHandler = (LibraryActionHandler) this.target;
        Boolean result = bundle.getBoolean("hide-reveal-library-models-confirmation-dialog-result");
        libraryActionHandler.handleHideRevealResult(result);
    }

    /**
     * Tab labels of the library pager; the target is then the MyLibraryActivity.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ((MyLibraryActivity) this.target).configureTab(tab, position);
    }
}
