/*
 * A single function object whose fields mean different things depending on kind. As a slider drag
 * handler it adds pixel deltas to shared float states, clamps the position to the track bounds
 * held in FloatRefs and reports the matching value in the value range. As a WebView factory it
 * builds the view, configures it and stores it in a WebViewState. SliderDraggableState sends it
 * the drag deltas.
 */
package com.gardenex.kit.common.presentation.component.slider

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebChromeClient
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebViewClient
import com.gardenex.kit.common.presentation.component.web.model.WebViewState
import kotlin.jvm.internal.Ref
import kotlin.ranges.ClosedFloatingPointRange

// Kind 0 applies a drag delta to the slider; any other kind creates and sets up the WebView.
internal class SliderDragOrWebViewLambda(
    private val dragOffset: Any?,
    private val totalOffset: Any?,
    private val startRef: Any?,
    private val endRef: Any?,
    private val chromeOrCallback: Any?,
    private val rangeOrClient: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val drag = dragOffset as MutableFloatState
                val pending = totalOffset as MutableFloatState
                // Adds any pending offset and the new delta to the drag position, then clears the
                // pending offset so it is applied only once.
                drag.floatValue = pending.floatValue + (drag.floatValue + input as Float)
                pending.floatValue = 0f
                val start = (startRef as Ref.FloatRef).element
                val end = (endRef as Ref.FloatRef).element
                val center = drag.floatValue.coerceIn(start, end)
                val onValueChange = (chromeOrCallback as MutableState<(Float) -> Unit>).value
                val range = rangeOrClient as ClosedFloatingPointRange<Float>
                // The clamped position maps linearly onto the range. For example, start 0, end
                // 200, position 50 and range 0..10 give fraction 0.25 and value 2.5, and a track
                // of zero width yields range.start.
                val span = end - start
                onValueChange.invoke(
                    lerp(
                        range.start,
                        range.endInclusive,
                        (if (span == 0f) 0f else (center - start) / span).coerceIn(0f, 1f),
                    ),
                )
                return Unit
            }
            else -> {
                val context = input as Context
                // Uses the optional factory's view when it returns one, otherwise a new WebView.
                // The creation callback runs before layout params, state restore and clients are
                // applied.
                val wv = (dragOffset as ((Context) -> WebView?)?)?.invoke(context) ?: WebView(context)
                (totalOffset as (WebView) -> Unit).invoke(wv)
                wv.layoutParams = startRef as FrameLayout.LayoutParams
                val state = endRef as WebViewState
                state.viewState?.let { wv.restoreState(it) }
                wv.webChromeClient = chromeOrCallback as AccompanistWebChromeClient
                wv.webViewClient = rangeOrClient as AccompanistWebViewClient
                // Publishing the view in the state makes it reachable by holders of that state.
                state.webView.value = wv
                return wv
            }
        }
    }
}
