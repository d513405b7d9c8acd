package start

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the API stand-in (stubs/server), then launches, under Robolectric, the activity that the manifest
 * marks MAIN/LAUNCHER (LEANBACK_LAUNCHER with -Dstart.tv=true), or -Dstart.activity=CLASS, or sends
 * -Dstart.uri=URI as a VIEW intent; brings it to RESUMED, writes target/screens/NAME.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val tv = System.getProperty("start.tv") == "true"
        if (tv) RuntimeEnvironment.setQualifiers("+w960dp-h540dp-xlarge-land-television-xhdpi")
        val context = RuntimeEnvironment.getApplication()
        // a TV's UiModeManager reports the television mode type, which the app's device check reads
        if (tv) shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // the local stand-in for the API server, on the port of the app's own base-URL setting
        val server = standin.StandInServer.shared(Uri.parse(context.getString(cz.o2.domobilu.R.string.api_base_url)).port)
        println("API stand-in at ${server.baseUrl()}")
        // the locale of the app's users, cs-CZ; another (-Dstart.locale=de-DE) starts in foreign mode. The app,
        // created in the host's en-US, hears of it as on a device: by the broadcast, taken on after a second
        RuntimeEnvironment.setQualifiers("+" + (System.getProperty("start.locale")?.takeIf { it.isNotBlank() } ?: "cs-CZ").replace("-", "-r"))
        context.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val intent = System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let {
            Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName)
        } ?: System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let {
            Intent().setClassName(context, it)
        } ?: Intent(Intent.ACTION_MAIN).addCategory(
            if (tv) Intent.CATEGORY_LEANBACK_LAUNCHER else Intent.CATEGORY_LAUNCHER
        ).setPackage(context.packageName)
        val resolved = context.packageManager.resolveActivity(intent, 0)
            ?: error("no activity answers $intent")
        intent.setClassName(context, resolved.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.activityInfo.name) as Class<Activity>
        // the content providers of the libraries that the started screens use, as a device installs them
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val activity = controller.get()
        val state = (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
        println("started ${type.name}: lifecycle ${state ?: "RESUMED"}, finishing ${activity.isFinishing}")
        val root = activity.window.decorView
        val out = File("target/screens").apply { mkdirs() }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, type.simpleName + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + File(out, type.simpleName + ".png").path)
        }
        texts(root).forEach { println("text: $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of a Compose screen, from its semantics tree. */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text))
            .filter { it.isNotBlank() } + node.children.flatMap { texts(it) }
}
