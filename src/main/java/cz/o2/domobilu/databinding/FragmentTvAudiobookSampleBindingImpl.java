/*
 * Binds a TvAudiobookSampleFragmentViewModel to the sample screen by observing two StateFlows on
 * it: the audiobook flow feeds the cover and title, and the loading flow feeds the progress bar
 * and a status text. Four dirty bits drive the updates: 0x1 means the audiobook flow emitted, 0x2
 * the loading flow emitted, 0x4 the view model was replaced, and 0x8 everything was invalidated.
 * executeBindings takes and clears the bits, then re-reads and re-registers only the flows whose
 * group is dirty and updates only the views that depend on them. Emissions arrive through
 * onFieldChange, and its true result makes the base class schedule the next pass.
 */
package cz.o2.domobilu.databinding;

import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardenex.audiobooks.player.presentation.view.control.AudiobookTvSamplePlayerControlView;

import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.tools.ViewBindingsAdapterKt;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentTvAudiobookSampleBindingImpl extends FragmentTvAudiobookSampleBinding  {

    /**
     * Maps view ids to slots 5 to 7 of the 8-slot bindings array. Lower slots come from layout
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428058, 5);
        sViewsWithIds.put(2131427468, 6);
        sViewsWithIds.put(2131427491, 7);
    }

    public FragmentTvAudiobookSampleBindingImpl(DataBindingComponent bindingComponent, View root, AudiobookTvSamplePlayerControlView playerControl, AppCompatImageView coverView, ProgressBar progressBar, ConstraintLayout contentLayout, TextView statusView, TextView titleView) {
        super(bindingComponent, root, playerControl, coverView, progressBar, contentLayout, statusView, titleView);
    }

    public FragmentTvAudiobookSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, FragmentTvAudiobookSampleBindingImpl.sViewsWithIds));
    }

    private FragmentTvAudiobookSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds the player control, which is found by id. The other slots are 1 cover, 3
        // progress bar, 0 content layout, 4 status and 2 title.
        this(bindingComponent, root, (AudiobookTvSamplePlayerControlView) bindings[6], (AppCompatImageView) bindings[1], (ProgressBar) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]);
        // Starts with every bit set. invalidateAll below narrows this to 0x8.
        this.mDirtyFlags = -1L;
        ((AppCompatImageView) bindings[1]).setTag(null);
        ((ProgressBar) bindings[3]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so all four views are written before any view model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks, 0xd and 0xe, so a full invalidation refreshes all
                // four views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable TvAudiobookSampleFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also lies in both masks, so a new view model causes both flows to be re-read
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        // Property id 11 is the same id that setVariable accepts.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateStateFlowRegistration: 0 for the audiobook flow
        // and 1 for the loading flow. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 being registered only with the audiobook flow.
                return onChangeViewModelAudiobook((StateFlow<Audiobook>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed value
    private boolean onChangeViewModelAudiobook(StateFlow<Audiobook> ViewModelAudiobook, int fieldId) {
        // Only fieldId 0 counts. Setting bit 0x1 means the next pass refreshes just the cover and
        // title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(StateFlow<Boolean> ViewModelLoading, int fieldId) {
        // The same rule applies to the loading flow. Bit 0x2 means only the progress bar and
        // status text are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets an emission during this pass set a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateFlow<Audiobook> viewModelAudiobook = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewR2StringLoading = null;
        java.lang.String viewModelAudiobookGetValueTitle = null;
        StateFlow<Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValueBoxed = null;
        boolean viewModelLoadingGetValue = false;
        Audiobook viewModelAudiobookGetValue = null;
        TvAudiobookSampleFragmentViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined: the audiobook flow emitted, the model changed, or
            // everything was invalidated. For example, flags of 0x2 from a loading emission alone
            // skip this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audiobook
                        viewModelAudiobook = viewModel.getAudiobook();
                    }
                    // Registering on each pass keeps slot 0 tied to the current model's audiobook
                    // flow, which matters after setViewModel swaps models.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAudiobook);


                    if (viewModelAudiobook != null) {
                        // read viewModel.audiobook.getValue()
                        viewModelAudiobookGetValue = viewModelAudiobook.getValue();
                    }


                    // A null model, flow or current value leaves the title null and passes null to
                    // loadCover.
                    if (viewModelAudiobookGetValue != null) {
                        // read viewModel.audiobook.getValue().title
                        viewModelAudiobookGetValueTitle = viewModelAudiobookGetValue.getTitle();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined: loading emitted, the model changed, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Slot 1 is tied to the current model's loading flow in the same way as slot
                    // 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueBoxed = viewModelLoading.getValue();
                    }
                    // A null Boolean, whether it comes from a missing model, flow or value, is
                    // treated as false.
                    if (viewModelLoadingGetValueBoxed != null) {
                        viewModelLoadingGetValue = viewModelLoadingGetValueBoxed;
                    }


                    // These bits are added only to the local copy and record which branch was
                    // taken. mDirtyFlags is not touched.
                    if (viewModelLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }


                    // Loading true picks the first string resource and false picks the second.
                    // Both are looked up through statusView's resources.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewR2StringLoading = ((viewModelLoadingGetValue) ? (this.statusView.getResources().getString(2132083266)) : (this.statusView.getResources().getString(2132083574)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The cover adapter gets the whole current Audiobook, or null.
            ViewBindingsAdapterKt.loadCover(this.coverView, viewModelAudiobookGetValue);
            TextViewBindingAdapter.setText(this.titleView, viewModelAudiobookGetValueTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The progress bar's visibility uses the same unboxed flag that chose the status text,
            // so the two agree.
            ViewBindingsAdapterKt.setVisible(this.progressBar, viewModelLoadingGetValue);
            TextViewBindingAdapter.setText(this.statusView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewR2StringLoading);
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 11 is recognised. Any other id returns false without touching state.
        if (11 == variableId) {
            setViewModel((TvAudiobookSampleFragmentViewModel) variable);
            return true;
        }
        return false;
    }
}
