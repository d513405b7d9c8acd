/*
 * Entry point installed in FragmentComponent whose single inject method
 * Hilt_MagazineAttachmentFragment calls, after casting its generated component to this interface,
 * to fill the fragment's members.
 */
package cz.o2.active.clean.magazine.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagazineAttachmentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MagazineAttachmentFragment_GeneratedInjector {
  void inject(MagazineAttachmentFragment magazineAttachmentFragment);
}
