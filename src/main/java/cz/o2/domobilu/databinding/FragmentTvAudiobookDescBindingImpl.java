/*
 * Binds one Audiobook to a cover image and three text views through a dirty-bit scheme that its
 * methods share. setAudiobook stores the value and sets bit 0x1, and invalidateAll sets bit 0x2;
 * both then ask the base class for a rebind. executeBindings later takes and clears the bits, and
 * if either is set it reads the description, authors and title and writes them to the views. The
 * description passes through BindingUtil.parseHtml before it is shown, and the cover is loaded
 * from the whole Audiobook.
 */
package cz.o2.domobilu.databinding;

import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.tools.BindingUtil;
import cz.o2.active.tools.ViewBindingsAdapterKt;

public class FragmentTvAudiobookDescBindingImpl extends FragmentTvAudiobookDescBinding  {

    /**
     * Keys are view ids that mapBindings looks for in the inflated tree, and values are the slots
     * those views take in the bindings array. Slots 0 to 4 are filled from layout tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428058, 5);
        sViewsWithIds.put(2131428149, 6);
    }

    public FragmentTvAudiobookDescBindingImpl(DataBindingComponent bindingComponent, View root, TextView descriptionView, AppCompatImageView coverImage, TextView authorView, TextView titleView) {
        super(bindingComponent, root, titleView, coverImage, authorView, descriptionView);
    }

    public FragmentTvAudiobookDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 7-slot array of views, which the private
        // constructor below indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, FragmentTvAudiobookDescBindingImpl.sViewsWithIds));
    }

    private FragmentTvAudiobookDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 4 description, 1 cover, 3 author and 2 title, in the order of the public
        // constructor's parameters. Three of those four are TextViews, so swapping two indices
        // would still compile but bind the wrong views.
        this(bindingComponent, root, (TextView) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Starts with every bit set. invalidateAll below then narrows this to 0x2.
        this.mDirtyFlags = -1L;
        ((TextView) bindings[4]).setTag(null);
        ((AppCompatImageView) bindings[1]).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        // The views' layout tags are cleared just above, and setRootTag then links the root view
        // back to this binding.
        setRootTag(root);
        // Schedules the first pass. Bit 0x2 passes the 0x3 test in executeBindings even before any
        // Audiobook is set, so the views are then bound from a null Audiobook.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
                // all four views.
                mDirtyFlags = 0x2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered here, so there is no field change to react to.
        return false;
    }

    @Override
    public final void setAudiobook(@Nullable Audiobook Audiobook) {
        this.mAudiobook = Audiobook;
        synchronized(this) {
            // Bit 0x1 marks the Audiobook as changed. The lock keeps this OR from racing with the
            // take-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change made while views are
        // being updated sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AudiobookAuthorsString = null;
        java.lang.CharSequence androidxDatabindingViewDataBindingSafeUnboxAudiobookDescription = null;
        java.lang.String AudiobookDescription = null;
        cz.o2.active.entities.Audiobook Audiobook = mAudiobook;
        java.lang.String AudiobookTitle = null;

        // Mask 0x3 covers both the Audiobook bit and the invalidate bit. For example, flags of 0x1
        // after setAudiobook and flags of 0x2 after invalidateAll both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Audiobook leaves description, authors and title null, so the text views
                // receive null and loadCover receives null.
                if (Audiobook != null) {
                    // read Audiobook.description
                    AudiobookDescription = Audiobook.getDescription();
                    // read Audiobook.authorsString
                    AudiobookAuthorsString = Audiobook.getAuthorsString();
                    // read Audiobook.title
                    AudiobookTitle = Audiobook.getTitle();
                }


                // read BindingUtil.parseHtml(Audiobook.description)
                androidxDatabindingViewDataBindingSafeUnboxAudiobookDescription = BindingUtil.parseHtml(AudiobookDescription);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, androidxDatabindingViewDataBindingSafeUnboxAudiobookDescription);
            // The cover adapter gets the whole Audiobook rather than one field of it.
            ViewBindingsAdapterKt.loadCover(this.coverImage, Audiobook);
            TextViewBindingAdapter.setText(this.authorView, AudiobookAuthorsString);
            TextViewBindingAdapter.setText(this.titleView, AudiobookTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing, which tells the caller the variable does
        // not belong to this layout.
        if (1 == variableId) {
            setAudiobook((Audiobook) variable);
            return true;
        }
        return false;
    }
}
