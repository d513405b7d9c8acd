/*
 * Shows one landing page passed in the fragment arguments. onCreateView inflates the binding and
 * reads the "page" parcelable and the "link" string, and it finishes the host activity when no
 * page was given. onViewCreated then fills the text views, image and action button from the page,
 * hiding each view whose source field is empty. The binding is released in onDestroyView, so it
 * may only be used between view creation and destruction.
 */
package cz.o2.domobilu.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import cz.o2.active.entities.LandingPage;
import cz.o2.domobilu.databinding.FragmentLandingPageBinding;
import cz.o2.domobilu.tools.ImageLoader;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LandingPageFragment extends Hilt_LandingPageFragment {

    public FragmentLandingPageBinding mBinding;

    public LandingPage mPage;
    public String mLink;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the container attaches the returned root
        // itself; rootView is a field inherited from the base class.
        mBinding = FragmentLandingPageBinding.inflate(inflater, container, false);
        rootView = mBinding.getRoot();

        Bundle arguments = getArguments();
        if (arguments != null) {
            mPage = arguments.getParcelable("page");
            mLink = arguments.getString("link");
        }

        // Without a page there is nothing to show, so the host activity is closed; the view is
        // still returned so the lifecycle completes, and onViewCreated returns early.
        if (mPage == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view hierarchy be collected while the fragment instance
        // lives on; using mBinding after this point would throw a NullPointerException.
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the activity is already finishing when no page was passed
        if (mPage == null) {
            return;
        }

        // The page title goes into bodyView, the perex into titleView and the text into
        // subtitleView; each view is set to GONE when its field is null or empty.
        String title = mPage.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mBinding.bodyView.setText(title);
        } else {
            mBinding.bodyView.setVisibility(View.GONE);
        }

        String perex = mPage.getPerex();
        if (!TextUtils.isEmpty(perex)) {
            mBinding.titleView.setText(perex);
        } else {
            mBinding.titleView.setVisibility(View.GONE);
        }

        String text = mPage.getText();
        if (!TextUtils.isEmpty(text)) {
            // The text is parsed as HTML in legacy mode, so tags such as bold and line breaks
            // render as styled text.
            mBinding.subtitleView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            mBinding.subtitleView.setVisibility(View.GONE);
        }

        String image = mPage.getImage();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadImage(getActivity(), image, mBinding.imageView);
        } else {
            mBinding.imageView.setVisibility(View.GONE);
        }

        String button = mPage.getButton();
        if (!TextUtils.isEmpty(button)) {
            // Without a label the button keeps its layout text, but it still gets the click
            // listener below.
            mBinding.actionButton.setText(button);
        }

        mBinding.actionButton.setOnClickListener(new FragmentActionClickListener(this, 1));
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "voucher";
    }
}
