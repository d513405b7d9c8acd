/*
 * Hilt entry point installed in the fragment component, whose single method performs member
 * injection on a ContactsTaskFragment.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContactsTaskFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ContactsTaskFragment_GeneratedInjector {
  void injectContactsTaskFragment(ContactsTaskFragment contactsTaskFragment);
}
