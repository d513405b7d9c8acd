package app.lambdas

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavOptionsBuilder
import com.bumptech.glide.RequestBuilder
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.payment.compose.action.PaymentMethodScreenAction
import cz.o2.active.clean.presentation.feedback.compose.action.FeedbackScreenAction
import cz.o2.active.clean.presentation.help.compose.action.HelpScreenAction
import cz.o2.active.clean.presentation.library.model.GroupSortMenuItemState
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.user.domain.model.UserAuthorizationState
import cz.o2.active.entities.Audiobook
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.defaultTransformers
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Each id selects one small function over the argument, and ids without a branch return Unit.
 * Branches that only cast also return Unit, so a mismatched or null argument just makes the cast
 * throw.
 */
class PresentationLambda(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                p1 as ClassSerialDescriptorBuilder
                // Declares a single string element named "item". Element indices follow the order
                // of the element calls.
                p1.element(
                    elementName = "item",
                    descriptor = String.serializer().descriptor
                )
            }

            1 -> {
                p1 as ClassSerialDescriptorBuilder
                // Three elements in order: item at index 0, id at 1 and addedTime at 2. Reordering
                // these calls changes the indices that encoders and decoders use.
                p1.element(
                    elementName = "item",
                    descriptor = String.serializer().descriptor
                )
                p1.element(
                    elementName = "id",
                    descriptor = Int.serializer().descriptor
                )
                p1.element(
                    elementName = "addedTime",
                    descriptor = Instant.serializer().descriptor
                )
            }


            10 -> {
                // A null audiobook yields false rather than null, so callers always get a Boolean.
                return (p1 as Audiobook?)?.isPurchasedOrInstant == true
            }

            12 -> {
                val order = p1 as MyOrdersItemUiState
                return order.id
            }

            14 -> {
                // True only for the Authorized state; every other authorization state gives false.
                return (p1 as UserAuthorizationState) is UserAuthorizationState.Authorized
            }

            18 -> {
                val type = p1 as MediaListGroupType
                return GroupSortMenuItemState(
                    iconDrawableRes = if (type.ordinal == 0) {
                        2131231201
                    } else {
                        2131231202
                    },
                    isVisible = true
                )
            }

            19 -> {
                return (p1 as UserAuthorizationState) is UserAuthorizationState.Authorized
            }

            2 -> {
                val mediaItem = p1 as MediaItemUiState
                return mediaItem.id
            }

            22 -> {
                p1 as MediaItemContextualBottomSheetScreenAction
            }

            23 -> {
                p1 as MediaItemListScreenAction
            }

            27 -> {
                p1 as HttpClient

                p1.defaultTransformers()
            }

            24 -> {
                p1 as AnimatedContentTransitionScope<*>
                // The scope is ignored, so every content change cross-fades using the default fade
                // specs.
                return fadeIn() togetherWith fadeOut()
            }

            3 -> {
                p1 as MediaListGroupType
            }

            4 -> {
                p1 as AudiobookPlayerPlaybackState
            }

            5 -> {
                p1 as AudiobookPlayerPlaybackState
            }

            6 -> {
                return p1 as RequestBuilder<*>
            }

            7 -> {
                p1 as TextFieldValue
            }

            8 -> {
                p1 as WebView
            }

            9 -> {
                val pair = p1 as Pair<*, *>
                // Only the pair's second element is used, and it must be TrackPayloadData or the
                // cast throws.
                return pair.second as TrackPayloadData
            }

            11 -> {
                p1 as MyOrdersScreenAction
            }

            13 -> {
                p1 as PaymentMethodScreenAction
            }

            16 -> {
                p1 as FeedbackScreenAction
            }

            21 -> {
                p1 as MediaItemListScreenAction
            }

            20 -> {
                p1 as MediaItemContextualBottomSheetScreenAction
            }

            17 -> {
                p1 as HelpScreenAction
            }

            15 -> {
                p1 as FeedbackScreenAction
            }

            28 -> {
                p1 as HttpClientEngineConfig
            }

            25 -> {
                val audiobook = p1 as PoorAudiobook
                return audiobook.id
            }

            26 -> {
                p1 as NavOptionsBuilder
                // Because inclusive is true, the target destination itself is popped as well.
                p1.popUpTo(2131428879) {
                    inclusive = true
                }
            }

            else -> {
                return Unit
            }
        }
        return Unit
    }
}
