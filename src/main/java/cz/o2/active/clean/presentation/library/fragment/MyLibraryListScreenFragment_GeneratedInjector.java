/*
 * Hilt entry-point interface installed in FragmentComponent for MyLibraryListScreenFragment. It
 * declares no methods, so the fragment only casts its component to it.
 */
package cz.o2.active.clean.presentation.library.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyLibraryListScreenFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyLibraryListScreenFragment_GeneratedInjector {
}
