/*
 * Builds library objects on demand for an activity. Variant 0 creates an ActionModeAdapter from
 * the activity's menu resource id and list container id plus a new LibraryActionHandler on the
 * same activity. Any other variant returns the toolbar from the activity's binding.
 */
package cz.o2.active.clean.presentation.library;

import com.gardenex.kit.common.presentation.adapter.ActionModeAdapter;

import cz.o2.domobilu.databinding.ActivityMyLibraryBinding;

import kotlin.jvm.functions.Function0;

public final class LibraryLazyProvider implements Function0 {
    public final int variant;
    public final BaseMyLibraryActivity activity;

    public LibraryLazyProvider(BaseMyLibraryActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseMyLibraryActivity baseMyLibraryActivity = this.activity;
        switch (this.variant) {
            case 0:
                return new ActionModeAdapter(baseMyLibraryActivity.getMenuResId(), baseMyLibraryActivity.getListContainerId(), new LibraryActionHandler(baseMyLibraryActivity, 1));
            default:
                // The activity must be a MyLibraryActivity whose binding is an
                // ActivityMyLibraryBinding; otherwise the casts throw ClassCastException.
                return ((ActivityMyLibraryBinding) ((MyLibraryActivity) baseMyLibraryActivity).getBinding()).toolbar;
        }
    }
}
