/*
 * Models which error a loading screen shows: the two General variants carry whatever message they
 * are given, while Network is a single object whose message is always the fixed network-error
 * string.
 */
package cz.o2.active.clean.presentation.common.compose.component.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.clean.R

sealed interface LoadingErrorScreenUiState {

    val message: StringDesc

    sealed interface General : LoadingErrorScreenUiState {

        data class Plain(
            override val message: StringDesc
        ) : General

        data class Retry(
            override val message: StringDesc
        ) : General
    }

    data object Network : LoadingErrorScreenUiState {

        override val message = StringDesc.ofResource(R.string.res_error_message_network)
    }
}
