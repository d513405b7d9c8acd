/*
 * Empty Dagger module installed in SingletonComponent and tied to ReviewModule through
 * OriginatingElement; it declares no bindings itself.
 */
package cz.o2.active.clean.review;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = ReviewModule.class)
public final class HiltWrapper_ReviewModule {
}
