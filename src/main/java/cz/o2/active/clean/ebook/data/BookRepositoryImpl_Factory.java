/*
 * Raw Dagger Factory for BookRepositoryImpl with no scope or qualifier. Besides the raw and
 * unchecked warnings, it also suppresses the two KotlinInternal inspections.
 */
package cz.o2.active.clean.ebook.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
