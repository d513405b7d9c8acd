package com.zenvovel.android.fbreader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects BooksReaderActivity.
 */
@OriginatingElement(topLevelClass = BooksReaderActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BooksReaderActivity_GeneratedInjector {
  void injectBooksReaderActivity(BooksReaderActivity booksReaderActivity);
}
