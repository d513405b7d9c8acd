/*
 * Turns an id into a one-argument function and, on each call, runs the branch for that id against
 * the input. Branches build kotlinx-serialization class descriptors, read ids or flags off UI and
 * domain models, or set up transitions, navigation and the HTTP client. Other branches only check
 * the input's type. Each branch casts the input first, so input of another type throws
 * ClassCastException. A branch without its own return yields Unit, and so does any id without a
 * branch.
 */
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

class PresentationLambda(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                input as ClassSerialDescriptorBuilder
                // Elements get indices in the order they are added, so this descriptor has a
                // single element, "item", at index 0.
                input.element(
                    elementName = "item",
                    descriptor = String.serializer().descriptor
                )
            }

            // Builds the same first element as id 0, then adds two more: "item", "id" and
            // "addedTime" take indices 0, 1 and 2. Reordering these calls changes those indices.
            1 -> {
                input as ClassSerialDescriptorBuilder
                input.element(
                    elementName = "item",
                    descriptor = String.serializer().descriptor
                )
                input.element(
                    elementName = "id",
                    descriptor = Int.serializer().descriptor
                )
                input.element(
                    elementName = "addedTime",
                    descriptor = Instant.serializer().descriptor
                )
            }


            10 -> {
                // The cast allows null. Null input gives false rather than throwing, just as a
                // book that is neither purchased nor instant does.
                return (input as Audiobook?)?.isPurchasedOrInstant == true
            }

            12 -> {
                val order = input as MyOrdersItemUiState
                return order.id
            }

            14 -> {
                // True only for the Authorized state; every other authorization state gives false.
                // Id 19 gives the same result.
                return (input as UserAuthorizationState) is UserAuthorizationState.Authorized
            }

            18 -> {
                val type = input as MediaListGroupType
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
                return (input as UserAuthorizationState) is UserAuthorizationState.Authorized
            }

            2 -> {
                val mediaItem = input as MediaItemUiState
                return mediaItem.id
            }

            22 -> {
                // The cast is this branch's only work: a matching action passes and the call
                // returns Unit, while another type throws. Ids 3-5, 7, 8, 11, 13, 15-17, 20, 21,
                // 23 and 28 work the same way.
                input as MediaItemContextualBottomSheetScreenAction
            }

            23 -> {
                input as MediaItemListScreenAction
            }

            27 -> {
                input as HttpClient

                // Installs Ktor's default transformers on this client. The branch then returns
                // Unit, not the client.
                input.defaultTransformers()
            }

            24 -> {
                input as AnimatedContentTransitionScope<*>
                // Incoming content fades in while outgoing content fades out at the same time. The
                // scope is only cast, never read.
                return fadeIn() togetherWith fadeOut()
            }

            3 -> {
                input as MediaListGroupType
            }

            4 -> {
                input as AudiobookPlayerPlaybackState
            }

            5 -> {
                input as AudiobookPlayerPlaybackState
            }

            6 -> {
                // Hands the same builder back unchanged, typed as RequestBuilder.
                return input as RequestBuilder<*>
            }

            7 -> {
                input as TextFieldValue
            }

            8 -> {
                input as WebView
            }

            9 -> {
                val pair = input as Pair<*, *>
                // Only the second half of the pair is used and the first is ignored. A second half
                // of another type throws.
                return pair.second as TrackPayloadData
            }

            11 -> {
                input as MyOrdersScreenAction
            }

            13 -> {
                input as PaymentMethodScreenAction
            }

            16 -> {
                input as FeedbackScreenAction
            }

            21 -> {
                input as MediaItemListScreenAction
            }

            20 -> {
                input as MediaItemContextualBottomSheetScreenAction
            }

            17 -> {
                input as HelpScreenAction
            }

            15 -> {
                input as FeedbackScreenAction
            }

            28 -> {
                input as HttpClientEngineConfig
            }

            25 -> {
                val audiobook = input as PoorAudiobook
                return audiobook.id
            }

            26 -> {
                input as NavOptionsBuilder
                // With inclusive set to true, the named destination is popped along with
                // everything above it on the back stack.
                input.popUpTo(2131428879) {
                    inclusive = true
                }
            }

            else -> {
                // Only ids outside 0..28 reach this branch, since each id in that range has its
                // own branch.
                return Unit
            }
        }
        return Unit
    }
}
