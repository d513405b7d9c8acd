/*
 * Hilt entry point in the activity component; the context listener of Hilt_BookReaderTypeActivity
 * casts the activity's component to it and calls inject once.
 */
package cz.o2.active.clean.presentation.account.reader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookReaderTypeActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BookReaderTypeActivity_GeneratedInjector {
    void inject(BookReaderTypeActivity bookReaderTypeActivity);
}
