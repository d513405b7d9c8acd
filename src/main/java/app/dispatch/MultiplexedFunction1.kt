/*
 * Implements one Function1 whose body is picked by the integer tag set at construction, so one
 * class serves fifteen unrelated single-argument callbacks. They cover Handler callback removal,
 * filling lazy lists for several screens, drag animation, text field and autofill handling,
 * analytics URL building, TV audiobook detail setup, launching a review, chaining callbacks, HTTP
 * client error events and rewriting a response header. Each branch casts f1, f2 and the argument
 * p1 to the types it expects; nothing checks that the tag and the values match, so the casts
 * assume it. The instance keeps no state of its own: anything changed lives in the passed objects,
 * such as the Ref holders. Every branch returns Unit.
 */
package app.dispatch

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityKt
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceItemContent
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceItemKeyFunction
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceItemsKey
import com.gardenex.kit.common.presentation.component.text.input.autofill.AutofillNodeHandler
import cz.o2.active.R
import cz.o2.active.api.AdobeApi
import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeItemContent
import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeItemsKey
import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeKeyFunction
import cz.o2.active.clean.presentation.account.reader.compose.ComposableSingletons
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeItemUiState
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeScreenUiState
import cz.o2.active.clean.presentation.help.compose.HelpItemContent
import cz.o2.active.clean.presentation.help.compose.HelpItemKeyFunction
import cz.o2.active.clean.presentation.help.compose.HelpItemsKey
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.MediaItemComposables
import cz.o2.active.clean.presentation.medialist.compose.MediaItemContent
import cz.o2.active.clean.presentation.medialist.compose.MediaItemKeyFunction
import cz.o2.active.clean.presentation.medialist.compose.MediaItemsKey
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState
import cz.o2.active.clean.review.data.ReviewData
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragment
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragment
import cz.o2.active.entities.Audiobook
import cz.o2.active.fragments.dialogs.SendToReaderTaskFragment
import cz.o2.domobilu.tools.ImageLoader
import io.ktor.client.HttpClient
import io.ktor.client.plugins.compression.ContentEncodingKt
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.ClientEventsKt
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.android.HandlerContext
import org.slf4j.Logger

/**
 * Shared single-argument function: [tag] selects which body runs, and [f1] and [f2]
 * hold the two values that body works on.
 */
class MultiplexedFunction1(val f1: Any?, val tag: Int, val f2: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> {
            // p1 is ignored; only the Runnable in f2 is removed from the Handler behind the
            // HandlerContext, so pending posts of that exact Runnable are dropped.
            val handler = (f1 as HandlerContext).handler
            handler.removeCallbacks(f2 as Runnable)
            Unit
        }
        1 -> { val scope = p1 as LazyListScope
            val result = f1 as List<Any?>
            // Adds one list item per entry of result. The same list goes to both the
            // SingleChoiceItemsKey object and the content lambda, so both index the same entries,
            // and an empty list adds no items.
            scope.items(result.size,
                null,
                SingleChoiceItemsKey(SingleChoiceItemKeyFunction.instance, result),
                ComposableLambdaImpl(-632812321, SingleChoiceItemContent(result, (f2 as Function3<Any?, Any?, Any?, Any?>)), true))
            Unit
        }
        2 -> { val animatable = p1 as Animatable<Float, AnimationVector1D>
            val ref = f2 as Ref.FloatRef
            // ref holds the last e() value already applied, so only the increment is dragged. With
            // ref at 0 and e() at 30, dragBy(30) runs and ref becomes 30; a later e() of 45 then
            // drags by 15.
            val delta = animatable.e() - ref.element
            (f1 as DragScope).dragBy(delta)
            // e() is read again after dragBy returns, and that value is what gets stored.
            ref.element = animatable.e()
            Unit
        }
        3 -> { val it = p1 as TextFieldValue
            (f1 as (TextFieldValue) -> Unit).invoke(it)
            if (it.annotatedString.text.isEmpty()) {
                val nodeHandler = f2 as AutofillNodeHandler?
                if (nodeHandler != null) {
                    if (nodeHandler.shouldRequest.element) {
                        // The flag is cleared before the request, so later empty values trigger
                        // nothing until something sets it true again. It also stays false if the
                        // check below throws.
                        nodeHandler.shouldRequest.element = false
                        val autofillManager = nodeHandler?.autofillManager
                        if (autofillManager != null) {
                            val autofillNode = nodeHandler.autofillNode
                            val boundingBox = autofillNode.boundingBox
                            // check throws IllegalStateException with this message when the node
                            // has no bounding box yet.
                            check((boundingBox != null)){"""BoundingBox is not provided yet"""}
                            // Float edges are rounded to the nearest pixel, so 10.4 becomes 10 and
                            // 10.6 becomes 11.
                            val bounds = android.graphics.Rect(boundingBox.a.roundToInt(),boundingBox.b.roundToInt(),boundingBox.c.roundToInt(),boundingBox.d.roundToInt())
                            autofillManager.requestAutofill(nodeHandler.view, autofillNode.id, bounds)
                        }
                    }
                }
            }
            Unit
        }
        4 -> { val it = p1 as Uri.Builder
            // The two fixed parameters are appended before the common ones, with f1 supplying the
            // target value.
            it?.appendQueryParameter("""c.o2k.d.content.type""", """banner""")
            it?.appendQueryParameter("""c.o2k.d.target""", f1 as String)
            (f2 as AdobeApi).appendCommonParameters(it)
            Unit
        }
        5 -> { val it = p1 as LazyListScope
            // headerLambda is passed to c before the items and footerLambda after, and the scope
            // receives them in that call order.
            it.c(null, null, ComposableSingletons.BookReaderTypeScreenKt.headerLambda)
            val items = (f1 as BookReaderTypeScreenUiState).items
            it.items(items.size,
                null,
                BookReaderTypeItemsKey(BookReaderTypeKeyFunction.instance, items),
                ComposableLambdaImpl(-632812321, BookReaderTypeItemContent(items, (f2 as (BookReaderTypeItemUiState) -> Unit)), true))
            it.c(null, null, ComposableSingletons.BookReaderTypeScreenKt.footerLambda)
            Unit
        }
        6 -> { val v = p1 as TextFieldValue
            (f2 as MutableState<TextFieldValue>).setValue(v)
            (f1 as (String) -> Unit).invoke(v.annotatedString.text)
            Unit
        }
        7 -> { val scope = p1 as LazyListScope
            // The cast to Success means this branch only accepts loaded help content; any other
            // state type fails here.
            val items = (f1 as HelpScreenUiState.Success).items
            scope.items(items.size,
                null,
                HelpItemsKey(HelpItemKeyFunction.INSTANCE, items),
                ComposableLambdaImpl(-632812321, HelpItemContent(items, (f2 as (HelpItemUiState) -> Unit)), true))
            Unit
        }
        8 -> { val scope = p1 as LazyListScope
            // contentLambda is passed to d before the items, so it comes first in call order.
            scope.d(null, null, MediaItemComposables.contentLambda)
            val items = (f1 as MediaItemContextualBottomSheetScreenUiState).items
            scope.items(items.size,
                null,
                MediaItemsKey(MediaItemKeyFunction.INSTANCE, items),
                ComposableLambdaImpl(-632812321, MediaItemContent(items, (f2 as (MediaItemContextualBottomSheetItemUiState) -> Unit)), true))
            Unit
        }
        9 -> { val it = p1 as Audiobook?
            if (it != null) {
                val _binding = (f1 as TvAudiobookDetailInfoFragment)._binding
                val coverUrl = it.coverUrl

                // The blurred cover background loads for every non-null audiobook, before the
                // purchase check picks a branch.
                ImageLoader.loadBlurredBackground(_binding.coverImage, coverUrl, f2 as View, false)
                if (it.isPurchased()) {

                    // For purchased books a new TvAudiobookTracksFragment gets the audiobook under
                    // "audiobook" and is passed with R.id.tracksContainer to o inside a child
                    // transaction.
                    f1.childFragmentManager.beginTransaction().apply {
                        val tracksFragment = TvAudiobookTracksFragment()
                        val args = bundleOf(Pair("audiobook", it))

                        tracksFragment.arguments = args
                        o(R.id.tracksContainer, tracksFragment, null)
                        f()
                    }
                } else {

                    f1.arguments?.apply {
                        // Only a fragment opened with action "purchase" leads an unpurchased book
                        // to the buy screen.
                        if (getString("action", null) == "purchase") {

                            val activity = f1.requireActivity() as TvHomeActivity
                            // Focus is blocked for all descendants of the content view before
                            // navigating.
                            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                            activity.let {
                                // The buy screen gets the audiobook read through d() on the view
                                // model's state, not the p1 value.
                                ActivityKt.a(it).navigate(R.id.tvAudioBuyFragment, bundleOf(Pair("audiobook", f1.viewModel.audiobookState.d())), null)
                            }
                            // Removing the action stops a later call with the same arguments from
                            // navigating to the buy screen again.
                            f1.arguments?.remove("action")
                        }
                    }
                }
            }
            Unit
        }
        10 -> { val it = p1 as ReviewData
            (f1 as SendToReaderTaskFragment).reviewRepository.launchReview(f2 as FragmentActivity, it)
            Unit
        }
        11 -> {
            (f1 as ((Any?) -> Any?)?)?.invoke(p1)
            (f2 as (Any?) -> Any?).invoke(p1)
            Unit
        }
        12 -> { val it = p1 as Throwable?
            if (it != null) {
                (f1 as HttpClient).monitor.raise(ClientEventsKt.e, f2 as HttpResponse)
            }
            Unit
        }
        13 -> { val it = p1 as HeadersBuilder
            val logger: Logger = ContentEncodingKt.a

            (f1 as HttpResponse).a().d(io.ktor.client.engine.b(1, it))
            val removed = f2 as ArrayList<Any?>
            // The header value is split at commas and trimmed, and entries found in removed are
            // dropped. For example, "gzip, br" with removed holding "gzip" leaves ["br"].
            val encodings = (f1 as HttpResponse).headers[HttpHeaders.h].orEmpty().split(",").map { it.trim() }.filter{ return@filter !removed.contains(it) }
            // When every entry was removed, d is not called.
            if (!encodings.isEmpty()) {
                it.d(HttpHeaders.h, encodings.joinToString(","))
            }
            Unit
        }
        else -> { val it = p1 as String
            (f1 as Ref.BooleanRef).element = true
            (f2 as (TextFieldValue) -> Unit).invoke(TextFieldValue(it, TextRange(it.length)))
            Unit
        }
    }
}
