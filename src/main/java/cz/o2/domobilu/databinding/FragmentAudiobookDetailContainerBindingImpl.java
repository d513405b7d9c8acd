/*
 * Shows or hides the parts of the audiobook detail container from an AudiobookDetailViewModel. The
 * app bar and view pager show when an audiobook is loaded and there is no error. The included
 * loading indicator shows while no audiobook is loaded and there is no error. The tab layout
 * follows isPurchasedOrInstant() and the background image follows isXmasDesign(). setViewModel()
 * and the LiveData callbacks in onFieldChange() only set bits in mDirtyFlags and request a rebind;
 * executeBindings() later takes the bits and zeroes them under the same lock, re-registers the
 * LiveData it reads and applies visibility. The constructor maps the views and calls
 * invalidateAll(), so the first pass gives every view an initial state.
 */
package cz.o2.domobilu.databinding;

import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;
import cz.o2.active.clean.audiobook.presentation.ErrorStateData;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ScreenModifications;
import cz.o2.active.tools.ViewBindingsAdapterKt;

public class FragmentAudiobookDetailContainerBindingImpl extends FragmentAudiobookDetailContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
            0, new String[]{"loading"},
            new int[]{6}, new int[]{2131624222});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427861, 5);
        sViewsWithIds.put(2131428838, 7);
        sViewsWithIds.put(2131428837, 8);
    }

    // Dirty bits: 0x1 loading, 0x2 error data, 0x4 screen modifications, 0x8 audiobook data,
    // 0x10 view model, 0x20 full rebind; 0x40-0x200 are derived from the audiobook presence.
    public long mDirtyFlags;

    /**
     * Hands every view and nested binding to the superclass; the two-argument constructor reaches
     * it through the private one once the slot array is filled.
     */
    public FragmentAudiobookDetailContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            AppBarLayout appBar, CoordinatorLayout coordinator, PageDataErrorBinding pageDataError,
            LoadingBinding loading, ViewPager viewPager, TabLayout tabLayout, Toolbar toolbar,
            RelativeLayout contentLayout, ImageView backgroundImage) {
        super(bindingComponent, root, appBar, coordinator, pageDataError, loading, viewPager, tabLayout, toolbar,
                contentLayout, backgroundImage);
    }

    public FragmentAudiobookDetailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks root once and returns the nine-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, FragmentAudiobookDetailContainerBindingImpl.sIncludes, FragmentAudiobookDetailContainerBindingImpl.sViewsWithIds));
    }

    private FragmentAudiobookDetailContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices here must match sIncludes and sViewsWithIds. If slot 5 is null,
        // pageDataError is passed as null instead of being bound.
        this(bindingComponent, root, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], bindings[5] != null ? PageDataErrorBinding.bind((View) bindings[5]) : null, (LoadingBinding) bindings[6], (ViewPager) bindings[4], (TabLayout) bindings[3], (Toolbar) bindings[8], (RelativeLayout) bindings[7], (ImageView) bindings[2]);
        // Nine slots. Slot 6 holds the included loading binding, while slot 5
        // holds only the raw root view of the included error page.
        // bind the included error page, all of its children are required
        this.mDirtyFlags = -1L;
        ((AppBarLayout) bindings[1]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // The setTag(null) calls around here clear the tags the layout placed on bound views for
        // mapBindings(). The loading binding is registered as a contained binding of this one.
        final ViewDataBinding includedLoading = this.loading;
        if(includedLoading != null) {
            setContainedBinding(includedLoading);
        }
        ((ViewPager) bindings[4]).setTag(null);
        ((TabLayout) bindings[3]).setTag(null);
        ((ImageView) bindings[2]).setTag(null);
        // Tags root with this binding so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Replaces the all-ones value set just above with the single bit 0x20 and schedules the
        // first executeBindings() pass.
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit 0x20 alone, which every read mask in executeBindings() contains. It then cascades
     * to the included loading binding before calling requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. With 0x20 set, every
                // branch of executeBindings() runs anyway, including the error read reached
                // through the derived bits.
                mDirtyFlags = 32L;
        }
        // The loading binding keeps its own flags, so it is invalidated separately;
        // hasPendingBindings() checks both for the same reason.
        loading.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or the loading binding has pending work.
     * The flag read takes the same lock that every writer of mDirtyFlags takes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the model before marking 0x10, so a pass that is already scheduled reads the new one.
     * Bit 0x10 is in the 0x34, 0x3a and 0x38 masks, so all three LiveData are fetched again from
     * the new model and their registrations replaced.
     */
    @Override
    public final void setViewModel(@Nullable AudiobookDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 13 is the same variable id that setVariable() accepts.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the loading binding the same lifecycle owner as this binding.
        this.loading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids match the registration slots in executeBindings(): 0 loading binding, 1 error, 2 screen
     * modifications, 3 audiobook. Any other id reports false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LoadingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelErrorLiveData((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenModificationsLiveData((LiveData<?>) object, fieldId);
            case 3 :
                return onChangeViewModelAudiobookLiveData((LiveData<?>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the three handlers below, this acts only on field id 0 and returns true so that
     * ViewDataBinding schedules a rebind; any other field id returns false and sets nothing. A
     * lone 0x1 opens none of the branches in executeBindings(), only the pass into the loading
     * binding.
     */
    private boolean onChangeLoading(LoadingBinding Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in the 0x3e and 0x3a masks. An error change therefore re-reads the audiobook and
     * recomputes both visibility flags, but leaves the tab layout (0x38) and background image
     * (0x34) alone.
     */
    private boolean onChangeViewModelErrorLiveData(LiveData<?> ViewModelErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the 0x34 branch, so it updates the background image alone.
     */
    private boolean onChangeViewModelScreenModificationsLiveData(LiveData<?> ViewModelScreenModificationsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the audiobook, which also forces the error read through 0x80 or 0x200. It
     * updates the app bar, view pager, loading indicator and tab layout.
     */
    private boolean onChangeViewModelAudiobookLiveData(LiveData<?> ViewModelAudiobookLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads the bits and zeroes the field in one locked step. A change arriving during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works against a single model.
        AudiobookDetailViewModel viewModel = mViewModel;
        // Starts true and stays true only when the error branch runs and finds no ErrorStateData.
        boolean noError = true;
        boolean isXMasDesign;
        int hasAudiobook;
        int noAudiobook;
        boolean isPurchasedOrInstant;
        // 0x3e covers every input bit except 0x1, so a loading-only change skips all view updates
        // below.
        if ((0x3eL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x34L) != 0L) {
                MediatorLiveData<ScreenModifications> viewModelScreenModificationsLiveData;
                if (viewModel != null) {
                    viewModelScreenModificationsLiveData = viewModel.getScreenModificationsLiveData();
                } else {
                    viewModelScreenModificationsLiveData = null;
                }
                // Registering slot 2 with the current LiveData, or with null, makes later value
                // changes come back through onFieldChange() as bit 0x4.
                updateLiveDataRegistration(2, viewModelScreenModificationsLiveData);
                ScreenModifications screenModifications;
                if (viewModelScreenModificationsLiveData != null) {
                    screenModifications = viewModelScreenModificationsLiveData.getValue();
                } else {
                    screenModifications = null;
                }
                // A null model, LiveData or value all give false, which hides the background
                // image.
                if (screenModifications != null) {
                    isXMasDesign = screenModifications.isXmasDesign();
                } else {
                    isXMasDesign = false;
                }
            } else {
                isXMasDesign = false;
            }
            // 0x3a adds the error bit 0x2 to the audiobook, model and full-rebind bits, because
            // both visibility flags depend on the audiobook and the error together.
            long audiobookFlags = dirtyFlags & 0x3aL;
            if (audiobookFlags != 0L) {
                MediatorLiveData<Audiobook> viewModelAudiobookLiveData;
                if (viewModel != null) {
                    viewModelAudiobookLiveData = viewModel.getAudiobookLiveData();
                } else {
                    viewModelAudiobookLiveData = null;
                }
                updateLiveDataRegistration(3, viewModelAudiobookLiveData);
                Item audiobook;
                if (viewModelAudiobookLiveData != null) {
                    audiobook = viewModelAudiobookLiveData.getValue();
                } else {
                    audiobook = null;
                }
                // hasAudiobook and noAudiobook always hold opposite 0/1 values here.
                if (audiobook != null) {
                    hasAudiobook = 1;
                } else {
                    hasAudiobook = 0;
                }
                if (audiobook == null) {
                    noAudiobook = 1;
                } else {
                    noAudiobook = 0;
                }
                // Records the derived presence bits. Example: a present audiobook adds 0x80|0x100
                // and an absent one adds 0x40|0x200. Either way one of 0x80 or 0x200 is set, so
                // the error read below always follows this branch.
                if (audiobookFlags != 0L) {
                    dirtyFlags |= hasAudiobook != 0 ? 128L : 64L;
                }
                if ((dirtyFlags & 0x3aL) != 0L) {
                    dirtyFlags |= noAudiobook != 0 ? 512L : 256L;
                }
                // Needs a non-null audiobook and one of 0x8, 0x10 or 0x20. After an error-only
                // change (0x2) it stays false, but the tab update uses the same 0x38 mask and does
                // not run then.
                isPurchasedOrInstant = (dirtyFlags & 0x38L) != 0L && audiobook != null ? audiobook.isPurchasedOrInstant() : false;
            } else {
                isPurchasedOrInstant = false;
                hasAudiobook = 0;
                noAudiobook = 0;
            }
        } else {
            isXMasDesign = false;
            isPurchasedOrInstant = false;
            hasAudiobook = 0;
            noAudiobook = 0;
        }
        // 0x280 matches the derived bits 0x80 and 0x200, so the error LiveData is read and
        // registered whenever the audiobook branch ran.
        if ((dirtyFlags & 0x280L) != 0L) {
            MutableLiveData<ErrorStateData> viewModelErrorLiveData;
            if (viewModel != null) {
                viewModelErrorLiveData = viewModel.getErrorLiveData();
            } else {
                viewModelErrorLiveData = null;
            }
            updateLiveDataRegistration(1, viewModelErrorLiveData);
            ErrorStateData error = viewModelErrorLiveData != null ? viewModelErrorLiveData.getValue() : null;
            if (error != null) {
                noError = false;
            }
        } else {
            noError = false;
        }
        long visibilityFlags = 0x3aL & dirtyFlags;
        boolean isLoading;
        boolean isContentVisible;
        if (visibilityFlags != 0L) {
            // Example: no audiobook and no error gives isLoading true and isContentVisible false,
            // and an audiobook with no error gives the reverse. Any ErrorStateData makes both
            // false, which hides the loading indicator, app bar and view pager together.
            isLoading = noAudiobook != 0 ? noError : false;
            isContentVisible = hasAudiobook != 0 ? noError : false;
        } else {
            isContentVisible = false;
            isLoading = false;
        }
        if (visibilityFlags != 0L) {
            ViewBindingsAdapterKt.setVisible(this.appBar, isContentVisible);
            this.loading.setLoading(isLoading);
            ViewBindingsAdapterKt.setVisible(this.viewPager, isContentVisible);
        }
        // Tabs show only for an audiobook whose isPurchasedOrInstant() returns true; a null
        // audiobook hides them.
        if ((0x38L & dirtyFlags) != 0L) {
            ViewBindingsAdapterKt.setVisible(this.tabLayout, isPurchasedOrInstant);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ViewBindingsAdapterKt.setVisible(this.backgroundImage, isXMasDesign);
        }
        // The included binding runs on every pass, including passes where no bit of
        // this class was set.
        executeBindingsOn(loading);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 13; any other id returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((AudiobookDetailViewModel) variable);
            return true;
        }
        return false;
    }
}
