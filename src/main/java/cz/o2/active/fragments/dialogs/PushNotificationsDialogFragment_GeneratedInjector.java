/*
 * Hilt entry point installed in the fragment component; its single method is how the component
 * injects a PushNotificationsDialogFragment, tied to that class by the originating-element
 * annotation.
 */
package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PushNotificationsDialogFragment_GeneratedInjector {
  void injectPushNotificationsDialogFragment(PushNotificationsDialogFragment pushNotificationsDialogFragment);
}
