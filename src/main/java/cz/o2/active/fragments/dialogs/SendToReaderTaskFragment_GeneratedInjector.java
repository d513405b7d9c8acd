/*
 * Hilt entry point installed in the fragment component; its single method is how the component
 * injects a SendToReaderTaskFragment instance.
 */
package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SendToReaderTaskFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SendToReaderTaskFragment_GeneratedInjector {
  void injectSendToReaderTaskFragment(SendToReaderTaskFragment sendToReaderTaskFragment);
}
