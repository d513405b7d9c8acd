/*
 * Hilt entry point installed in the activity component, declaring the one method that injects
 * Contacts' dependencies.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Contacts.class)
@GeneratedEntryPoint
public interface Contacts_GeneratedInjector {
  void injectContacts(Contacts contacts);
}
