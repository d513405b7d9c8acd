/*
 * Declares the activity-component entry point through which the dependency injector fills the
 * injected members of a GroupAddContacts instance.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupAddContacts.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GroupAddContacts_GeneratedInjector {
  void injectGroupAddContacts(GroupAddContacts groupAddContacts);
}
