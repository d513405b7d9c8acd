/*
 * Dagger factory that produces a Boolean; every get call returns the same value.
 */
package cz.o2.active.clean.presentation.account.reader.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookReaderTypeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        // Boolean.TRUE is a shared constant, so no new object is created per call.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        static {
            new BookReaderTypeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
