/*
 * Provides a BrandingProvider in the application-wide singleton component; its branding property
 * returns o2Branding, so any class that injects BrandingProvider gets that branding.
 */
package cz.o2.domobilu.fragments

import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.common.presentation.theme.branding.Branding
import cz.o2.active.presentation.theme.branding.o2Branding
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module (see HiltWrapper_FragmentModule): gives the kit's fragments the app's branding.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class FragmentModule {

    companion object {

        @Provides
        fun provideBrandingProvider(): BrandingProvider {
            // The getter reads o2Branding on each access instead of storing it when the provider
            // is built.
            return object : BrandingProvider {
                override val branding: Branding
                    get() = o2Branding
            }
        }
    }
}
