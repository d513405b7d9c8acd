/*
 * Dagger Factory type for BookReaderTypeScreenViewModel, carrying Dagger's scope and qualifier
 * metadata annotations; get is the method Dagger calls to request an instance.
 */
package cz.o2.active.clean.presentation.account.reader.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookReaderTypeScreenViewModel_Factory implements Factory<BookReaderTypeScreenViewModel> {
    @Override
    public final BookReaderTypeScreenViewModel get() {
        throw null;
    }
}
