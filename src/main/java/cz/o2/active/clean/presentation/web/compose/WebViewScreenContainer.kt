/*
 * Binds the web view screen to its Hilt-provided view model. It collects UI state with lifecycle
 * awareness and passes the refresh signals, web client delegate and action handler to
 * WebViewScreen. One-shot events from the view model either start another activity or send a print
 * job through the system PrintManager.
 */
package cz.o2.active.clean.presentation.web.compose

import android.content.Context
import android.print.PrintManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gardenex.kit.common.extension.requireActivity
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.presentation.web.compose.event.WebViewScreenEvent
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel

@Composable
fun WebViewScreenContainer(
    model: WebViewScreenViewModel = hiltViewModel()
) {

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED by
    // default, so hidden screens do not process state updates.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    WebViewScreen(
        refreshFlow = model.refreshSignals,
        state = uiState,
        webViewClientDelegate = model.webViewClientDelegate,
        onAction = model::onAction
    )

    // Using the activity rather than a plain context lets startActivity run without adding a
    // new-task flag.
    val context = LocalContext.current.requireActivity()

    SingleEventEffect(sideEffectFlow = model.eventFlow) { event ->
        when (event) {
            is WebViewScreenEvent.StartActivity -> {
                context.startActivity(event.intent)
            }

            is WebViewScreenEvent.Print -> {
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // Passing null attributes lets the print framework fall back to its default print
                // attributes.
                printManager.print(
                    /* printJobName = */ event.data.jobName,
                    /* documentAdapter = */ event.data.adapter,
                    /* attributes = */ null
                )
            }
        }
    }
}
