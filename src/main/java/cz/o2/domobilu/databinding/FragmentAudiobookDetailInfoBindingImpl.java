/*
 * Keeps the audiobook detail info layout in step with an AudiobookDetailViewModel through androidx
 * data binding. setViewModel, or setVariable with id 11, stores the model, marks it dirty and asks
 * for a rebind. executeBindings then registers the model's four LiveData under local ids 0 to 3,
 * reads their current values and pushes them into the title view and the included header, download
 * panel and loading bindings, each guarded by a dirty-bit mask. Later LiveData changes arrive in
 * onFieldChange, which sets only the matching bit, so the next pass updates just the views that
 * depend on it.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.ScreenModifications;
import cz.o2.active.tools.DetailHeaderPart;
import cz.o2.domobilu.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds the audiobook detail info page to its view model: the header, title and download panel
 * follow the audiobook, the panel also the screen modifications, and the loading overlay the
 * loading state. Local fields: 0 audiobook, 1 header part, 2 screen modifications, 3 loading.
 * Dirty bits: 0x1-0x8 those fields, 0x10 view model, 0x20 full rebind.
 */
public class FragmentAudiobookDetailInfoBindingImpl extends FragmentAudiobookDetailInfoBinding {

    /**
     * Header, expandable text and download panel are included in the content layout (slot 2),
     * loading and message in the root (slot 0).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // 21 is the size of the slot array mapBindings fills; every slot index used below and in
        // the constructor casts must stay under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root's two includes take slots 19 and 20, which the constructor casts to
        // LoadingBinding and MessageBinding, so names, slots and layouts must stay in matching
        // order.
        sIncludes.setIncludes(0,
                new String[] {"loading", "message"},
                new int[] {19, 20},
                new int[] {R.layout.loading, R.layout.message});
        // Slots 3, 4 and 5 must line up with the header, expandable-text and download-panel casts
        // in the constructor; reordering one list without the others puts the wrong binding into a
        // field.
        sIncludes.setIncludes(2,
                new String[] {"detail_header_with_play_button", "layout_expandable_text_view", "detail_download_panel"},
                new int[] {3, 4, 5},
                new int[] {R.layout.detail_header_with_play_button, R.layout.layout_expandable_text_view, R.layout.detail_download_panel});
    }

    /**
     * Written only under synchronized(this); executeBindings reads and clears it in one step, so a
     * change that arrives during a pass waits for the next one.
     */
    public long mDirtyFlags;

    public FragmentAudiobookDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 21-slot array from view tags and include positions;
        // the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, null));
    }

    private FragmentAudiobookDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The related box and the xmas decor are not in the slot array; they are found by id on
        // root and bound separately.
        super(bindingComponent, root,
                (FlowLayout) bindings[7],
                (TextView) bindings[6],
                (NestedScrollView) bindings[1],
                (LinearLayout) bindings[2],
                (LayoutExpandableTextViewBinding) bindings[4],
                (DetailHeaderWithPlayButtonBinding) bindings[3],
                (DetailDownloadPanelBinding) bindings[5],
                (TableRow) bindings[8],
                (TextView) bindings[9],
                (LoadingBinding) bindings[19],
                (MessageBinding) bindings[20],
                (Button) bindings[16],
                (TableRow) bindings[10],
                (TextView) bindings[11],
                (TableRow) bindings[12],
                (TextView) bindings[13],
                (LinearLayout) bindings[17],
                LayoutRelatedBoxBinding.bind(root.findViewById(R.id.related_box)),
                (TextView) bindings[18],
                (TableRow) bindings[14],
                (TextView) bindings[15],
                XmasDetailDecorBinding.bind(root.findViewById(R.id.xmas_decor)));
        // All bits set until invalidateAll narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Registering each included binding as contained makes it part of this binding, so it
        // rebinds along with it.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.expandableTextBinding);
        setContainedBinding(this.downloadPanelBinding);
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.messageBinding);
        ((FrameLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so a full rebind pushes every
            // value once.
            mDirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        expandableTextBinding.invalidateAll();
        downloadPanelBinding.invalidateAll();
        loadingBinding.invalidateAll();
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in any included binding counts as pending here as well.
        return headerBinding.hasPendingBindings() || expandableTextBinding.hasPendingBindings()
                || downloadPanelBinding.hasPendingBindings() || loadingBinding.hasPendingBindings()
                || messageBinding.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered LiveData raises its own bit when its value changes.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable AudiobookDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 11 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setViewModel((AudiobookDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, after the flags are taken; with a null model every value stays
        // null, so the title and the included bindings receive null.
        AudiobookDetailViewModel viewModel = mViewModel;
        Audiobook audiobook = null;
        DetailHeaderPart headerPart = null;
        ScreenModifications modifications = null;
        Boolean loading = null;
        if (viewModel != null) {
            LiveData<Audiobook> audiobookData = viewModel.getAudiobookLiveData();
            // Registering on each pass ties local id 0 to whatever LiveData the current model
            // returns, so replacing the model moves observation to the new model's data.
            updateLiveDataRegistration(0, audiobookData);
            audiobook = audiobookData.getValue();
            LiveData<DetailHeaderPart> headerData = viewModel.getHeaderLiveData();
            updateLiveDataRegistration(1, headerData);
            headerPart = headerData.getValue();
            LiveData<ScreenModifications> modificationsData = viewModel.getScreenModificationsLiveData();
            updateLiveDataRegistration(2, modificationsData);
            modifications = modificationsData.getValue();
            LiveData<Boolean> loadingData = viewModel.isLoadingLiveData();
            updateLiveDataRegistration(3, loadingData);
            loading = loadingData.getValue();
        }
        // 0x31 covers an audiobook change (0x1), a new model (0x10) or a full rebind (0x20); when
        // only the loading bit 0x8 is set, this block is skipped.
        if ((dirtyFlags & 0x31L) != 0) {
            headerBinding.setItem(audiobook);
            downloadPanelBinding.setItem(audiobook);
            TextViewBindingAdapter.setText(titleView, audiobook != null ? audiobook.getTitle() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            headerBinding.setHeaderPart(headerPart);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            downloadPanelBinding.setScreenModifications(modifications);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            loadingBinding.setLoading(loading);
        }
        // The click handler depends only on the model, so only the 0x10 and 0x20 bits refresh it.
        if ((dirtyFlags & 0x30L) != 0) {
            downloadPanelBinding.setClickHandler(viewModel);
        }
        // Each included binding runs its own pending work after receiving values, so its views
        // show what was set above in the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(expandableTextBinding);
        executeBindingsOn(downloadPanelBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(messageBinding);
    }
}
