/*
 * Hilt entry point installed in the fragment component. Hilt_BookDetailFragment casts its
 * component to this type and calls the method once, on its first attach, to inject the fragment.
 */
package cz.o2.active.clean.ebook.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BookDetailFragment.class
)
public interface BookDetailFragment_GeneratedInjector {
  void injectBookDetailFragment(BookDetailFragment bookDetailFragment);
}
