/*
 * Declares the data binding holder for the audiobook detail info layout. Its final view and
 * nested-binding fields are assigned once in the constructor, and it carries a bindable
 * AudiobookDetailViewModel. Static factories inflate or bind that layout through the data binding
 * default component. setViewModel() is abstract, while getViewModel() returns whatever mViewModel
 * holds, null until something assigns it.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;

import org.apmem.tools.layouts.FlowLayout;

public abstract class FragmentAudiobookDetailInfoBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultFlag;
    @Bindable
    public AudiobookDetailViewModel mViewModel;
    @NonNull
    public final FlowLayout tagsLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LayoutExpandableTextViewBinding expandableTextBinding;
    @NonNull
    public final DetailHeaderWithPlayButtonBinding headerBinding;
    @NonNull
    public final DetailDownloadPanelBinding downloadPanelBinding;
    @NonNull
    public final TableRow firstRow;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final LoadingBinding loadingBinding;
    @NonNull
    public final MessageBinding messageBinding;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TableRow secondRow;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final TableRow thirdRow;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LayoutRelatedBoxBinding relatedBoxBinding;
    @NonNull
    public final TextView relatedTitle;
    @NonNull
    public final TableRow fourthRow;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final XmasDetailDecorBinding xmasDecorBinding;

    static {
        defaultFlag = 0;
    }

    public FragmentAudiobookDetailInfoBinding(DataBindingComponent _bindingComponent, View _root
        , FlowLayout tagsLayout
        , TextView titleView
        , NestedScrollView scrollView
        , LinearLayout contentLayout
        , LayoutExpandableTextViewBinding expandableTextBinding
        , DetailHeaderWithPlayButtonBinding headerBinding
        , DetailDownloadPanelBinding downloadPanelBinding
        , TableRow firstRow
        , TextView firstValue
        , LoadingBinding loadingBinding
        , MessageBinding messageBinding
        , Button actionButton
        , TableRow secondRow
        , TextView secondValue
        , TableRow thirdRow
        , TextView thirdValue
        , LinearLayout footerLayout
        , LayoutRelatedBoxBinding relatedBoxBinding
        , TextView relatedTitle
        , TableRow fourthRow
        , TextView fourthValue
        , XmasDetailDecorBinding xmasDecorBinding
    ) {
        // The 11 reserves that many local observable-field slots in ViewDataBinding for the
        // implementing class to register.
        super(_bindingComponent, _root, 11);
        // Stores each reference as passed; no argument is checked for null here.
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.expandableTextBinding = expandableTextBinding;
        this.headerBinding = headerBinding;
        this.downloadPanelBinding = downloadPanelBinding;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.loadingBinding = loadingBinding;
        this.messageBinding = messageBinding;
        this.actionButton = actionButton;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdRow = thirdRow;
        this.thirdValue = thirdValue;
        this.footerLayout = footerLayout;
        this.relatedBoxBinding = relatedBoxBinding;
        this.relatedTitle = relatedTitle;
        this.fourthRow = fourthRow;
        this.fourthValue = fourthValue;
        this.xmasDecorBinding = xmasDecorBinding;
    }

    /**
     * Abstract; getViewModel() only sees a model once an implementation stores it in mViewModel.
     */
    public abstract void setViewModel(@Nullable AudiobookDetailViewModel ViewModel);

  @NonNull
  public static FragmentAudiobookDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiobookDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and binds it with the default component; attachToRoot
    // adds the view to root as LayoutInflater would.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audiobook_detail_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudiobookDetailInfoBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this layout and that its generated binding is this
    // type.
    return (FragmentAudiobookDetailInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_audiobook_detail_info);
  }

  @Nullable
  public AudiobookDetailViewModel getViewModel() {
    return mViewModel;
  }
}
