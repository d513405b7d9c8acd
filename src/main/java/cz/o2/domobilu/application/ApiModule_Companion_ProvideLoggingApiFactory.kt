/*
 * Offers a static route to the production logging client, built over the given ktor HttpClient.
 */
package cz.o2.domobilu.application

import cz.o2.domobilu.api.impl.LoggingApiProdImpl
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.ktor.client.HttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideLoggingApiFactory : Factory<LoggingApiProdImpl> {
    override fun get(): LoggingApiProdImpl {
        throw NullPointerException()
    }

    companion object {
        /**
         * Returns the concrete LoggingApiProdImpl, the same type ApiModule binds, with no
         * interface in between.
         */
        @JvmStatic
        fun provideLoggingApi(httpClient: HttpClient): LoggingApiProdImpl {
            return ApiModule.Companion.provideLoggingApi(httpClient)
        }
    }
}
