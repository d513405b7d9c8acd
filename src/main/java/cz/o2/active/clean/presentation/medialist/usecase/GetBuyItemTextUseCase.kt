package cz.o2.active.clean.presentation.medialist.usecase

import android.content.Context

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository

import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Takes the application context rather than an activity context, so holding this use case never
 * keeps an activity alive.
 */
internal class GetBuyItemTextUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
    private val userRepository: UserRepository,
    private val foreignModeRepository: ForeignModeRepository
)
