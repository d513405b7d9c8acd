package cz.o2.active.clean.presentation.web.compose.event

import android.content.Intent
import com.gardenex.kit.common.model.print.PrintData

/**
 * One-off UI events: launching an activity from an intent, or starting a print job from print
 * data.
 */
sealed interface WebViewScreenEvent {

    data class StartActivity(val intent: Intent) : WebViewScreenEvent

    data class Print(val data: PrintData) : WebViewScreenEvent
}
