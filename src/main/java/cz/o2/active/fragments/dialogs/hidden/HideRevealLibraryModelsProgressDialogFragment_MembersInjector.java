/*
 * Dagger-generated class for the progress dialog fragment; with no members it holds no injection
 * logic.
 */
package cz.o2.active.fragments.dialogs.hidden;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HideRevealLibraryModelsProgressDialogFragment_MembersInjector {
}
