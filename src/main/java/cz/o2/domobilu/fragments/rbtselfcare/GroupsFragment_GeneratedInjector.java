/*
 * Hilt entry point through which the fragment component injects members into GroupsFragment when
 * Hilt_GroupsFragment attaches.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface GroupsFragment_GeneratedInjector {
  void injectGroupsFragment(GroupsFragment groupsFragment);
}
