/*
 * Entry point in the fragment component; Hilt_WebViewFragment casts its component to this type and
 * calls injectWebViewFragment once, on first attach, to fill the fragment's injected members.
 */
package cz.o2.active.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Dagger components in this fragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment unusedWebViewFragment);
}
