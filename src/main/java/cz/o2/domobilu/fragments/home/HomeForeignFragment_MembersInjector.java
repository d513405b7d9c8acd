package cz.o2.domobilu.fragments.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members. HomeForeignFragment is injected through
 * HomeForeignFragment_GeneratedInjector.
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeForeignFragment_MembersInjector implements MembersInjector<HomeForeignFragment>
{

}
