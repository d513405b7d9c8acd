/*
 * Empty Dagger module installed in Hilt's ServiceComponent, whose OriginatingElement ties it to
 * KitCommonServiceModule as its source class.
 */
package com.gardenex.kit.common.di;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = KitCommonServiceModule.class
)
public final class HiltWrapper_KitCommonServiceModule {
}
