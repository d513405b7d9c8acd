/*
 * Holds no fields or methods and implements no interface; only Dagger's qualifier metadata and
 * marker annotations are attached to it.
 */
package cz.o2.active.clean.presentation.medialist.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaItemContextualBottomSheetFragment_MembersInjector {
}
