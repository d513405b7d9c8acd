/*
 * Entry point installed in FragmentComponent; Hilt_MagazineDetailFragment casts its generated
 * component to this interface and calls inject once per fragment instance.
 */
package cz.o2.active.clean.magazine.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagazineDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MagazineDetailFragment_GeneratedInjector {
  void inject(MagazineDetailFragment magazineDetailFragment);
}
