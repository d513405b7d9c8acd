/*
 * Registers application-wide Hilt bindings: Android system services, a private SharedPreferences,
 * three Ktor HttpClient variants and the Device value. The system-service and Device providers are
 * @Singleton, so each runs at most once per application component. The SharedPreferences and
 * HttpClient providers are unscoped, so every injection point calls them again. Three providers
 * return the same HttpClient type, so injection sites must name the matching qualifier or Hilt
 * cannot tell them apart.
 */
package com.gardenex.kit.common.di

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager

import androidx.core.app.NotificationManagerCompat

import com.gardenex.kit.common.data.network.buildAuthorizedHttpClient
import com.gardenex.kit.common.data.network.buildHttpClient
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.extension.getConnectivityManager
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.HttpCache

import javax.inject.Singleton

import kotlinx.serialization.ExperimentalSerializationApi

@Module
@InstallIn(SingletonComponent::class)
internal abstract class KitCommonSingletonModule {

    companion object {

        @Provides
        @Singleton
        fun provideNotificationManagerCompat(
            @ApplicationContext context: Context
        ): NotificationManagerCompat {
            // The @ApplicationContext qualifier guarantees the application context, so this
            // app-lifetime singleton holds no Activity.
            return NotificationManagerCompat.from(context)
        }

        @Provides
        @Singleton
        fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager {
            // Lookup and failure handling are left to the getConnectivityManager extension rather
            // than the explicit cast used by the providers below.
            return context.getConnectivityManager()
        }

        @Provides
        @Singleton
        fun provideNotificationManager(
            @ApplicationContext context: Context
        ): NotificationManager {
            // as? yields null when the service is missing or of another type; the elvis turns that
            // into IllegalStateException, so injection fails loudly instead of handing out null.
            return context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: throw IllegalStateException("The NotificationManager service does not exist on this device.")
        }

        @Provides
        @Singleton
        fun provideActivityManager(
            @ApplicationContext context: Context
        ): ActivityManager {
            // Same null-to-exception pattern as the NotificationManager provider.
            return context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: throw IllegalStateException("The ActivityManager service does not exist on this device.")
        }

        @Provides
        @Singleton
        fun provideWifiManager(@ApplicationContext context: Context): WifiManager {
            // Fetched from applicationContext; Android lint warns that a WifiManager obtained from
            // a non-application context can leak that context.
            return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                ?: throw IllegalStateException("The WifiManager service does not exist on this device.")
        }

        @Provides
        @Singleton
        fun provideAudioManager(
            @ApplicationContext context: Context
        ): AudioManager {
            return context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                ?: throw IllegalStateException("The AudioManager service does not exist on this device.")
        }

        @Provides
        @Singleton
        fun providePowerManager(
            @ApplicationContext context: Context
        ): PowerManager {
            return context.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
                ?: throw IllegalStateException("The PowerManager service does not exist on this device.")
        }

        /**
         * Unscoped, but Android caches SharedPreferences per file name within a process, so every
         * caller shares the same data.
         */
        @Provides
        @ApplicationSharedPreferences
        fun provideApplicationSharedPreferences(
            @ApplicationContext context: Context
        ): SharedPreferences {
            // The file is named after the package name, which differs from the default preferences
            // file (package name plus "_preferences").
            return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }

        @OptIn(ExperimentalSerializationApi::class)
        @Provides
        @UnauthorizedHttpClient
        fun provideUnauthorizedHttpClient(provider: HttpClientDataProvider): HttpClient {
            // Unscoped: each injection point builds a fresh client rather than sharing one.
            return buildHttpClient(provider = provider)
        }

        @OptIn(ExperimentalSerializationApi::class)
        @Provides
        @AuthorizedHttpClient
        fun provideAuthorizedHttpClient(provider: HttpClientDataProvider): HttpClient {
            return buildAuthorizedHttpClient(dataProvider = provider)
        }

        @OptIn(ExperimentalSerializationApi::class)
        @Provides
        @AuthorizedHttpCacheClient
        fun provideAuthorizedHttpCacheClient(
            provider: HttpClientDataProvider,
            storage: HttpClientCacheStorage
        ): HttpClient {
            // Ktor's config returns a new client sharing the base client's engine and
            // configuration, with the block's plugin added on top.
            return buildAuthorizedHttpClient(dataProvider = provider).config {
                install(HttpCache) {
                    // Only the public store is replaced; responses marked private still use the
                    // plugin's default private storage. getCache() runs once per client built.
                    publicStorage(storage.getCache())
                }
            }
        }

        @Provides
        @Singleton
        fun provideDevice(@ApplicationContext context: Context): Device {
            // Being @Singleton, the device type is computed once and reused for the application's
            // lifetime.
            return context.getDeviceType()
        }
    }
}
