package cz.o2.active.clean.data.provider

import android.content.Context

import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider

import cz.o2.active.application.UserManager
import cz.o2.active.clean.extension.installationId

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject

class BackgroundDownloaderConfigurationProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
) : BackgroundDownloaderConfigurationProvider {

    /**
     * Created once with the provider, so the installation ID is read a single time per instance.
     */
    override val httpDataSource: BackgroundDownloaderConfigurationProvider.HttpDataSource =
        object : BackgroundDownloaderConfigurationProvider.HttpDataSource {
            // Locale.ROOT keeps the lowercased header name independent of the device locale. The
            // value is the same installation ID the HTTP client sends.
            private val device = "O2K-Device".lowercase(Locale.ROOT) to context.installationId

            // A getter, so each download sends the user's current download token, as the
            // audiobook player does (its authHeader); without it an owned file is refused.
            override val headers: List<Pair<String, String>>
                get() = listOfNotNull(device, userManager.downloadToken?.let { token -> "token" to token })
        }
}
