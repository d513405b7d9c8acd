/*
 * Context extensions that wrap Android system services, permissions, pending intents, screen
 * metrics and the chain of context wrappers. The service getters go through the application
 * context and throw IllegalStateException when a service is absent. requireActivity builds on
 * findActivity, and createLaunchPendingIntent builds on createLaunchIntent.
 */
@file:JvmName("ContextKt")

package com.gardenex.kit.common.extension

import android.Manifest.permission
import android.app.Activity
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.common.model.locale.LocaleCountry
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * requestNotificationPermission uses this check to skip the request when the permission is already
 * granted.
 */
fun Context.isNotificationPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED
}

fun Context.createDeepLinkPendingIntent(deepLink: String): PendingIntent {
    val intent = Intent(Intent.ACTION_VIEW, deepLink.toUri())

    // Request code 1 keeps this intent apart from the launch PendingIntent, which uses 0. The URI
    // is part of intent matching, so each distinct deep link gets its own PendingIntent.
    return PendingIntent.getActivity(this, 1, intent, FLAG_IMMUTABLE)
}

fun Context.dpToPx(dp: Int): Float {
    // The value is scaled by the display density and not rounded: 16 dp at density 2.0 gives 32.0
    // px.
    val determineScale = resources.displayMetrics.density

    return dp * determineScale
}

fun Context.findActivity(): Activity? {
    var context = this

    // The loop unwraps baseContext step by step until it finds an Activity. It returns null once
    // it reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }

    return null
}

fun Context.getConnectivityManager(): ConnectivityManager {
    // The as? cast turns a missing or wrongly typed service into null, and checkNotNull then
    // throws IllegalStateException.
    return checkNotNull(applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) {
        "The ConnectivityManager service does not exist on this device."
    }
}

fun Context.getDeviceType(): Device {
    val uiModeManager = checkNotNull(applicationContext.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager) {
        "The UiModeManager service does not exist on this device."
    }

    // TV mode is checked first, so a TV is never classed by its screen width.
    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        return Device.Tv
    }

    // The smallest width is used, so rotating the device does not change the result.
    val screenWidthDp = resources.configuration.smallestScreenWidthDp

    // At 600 dp the device counts as a Tablet; at 599 dp it counts as a Phone.
    var readableWidthThreshold = 600

    // Foldables (except the emulator) need a wider screen to count as a tablet
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val supportsHingeSensor = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

        if (supportsHingeSensor && !Build.MODEL.contains("sdk_gphone")) {
            // A hinged device with a smallest width of 700 dp counts as a Phone, because 700 is
            // less than 1024.
            readableWidthThreshold = 1024
        }
    }

    return if (screenWidthDp >= readableWidthThreshold) Device.Tablet else Device.Phone
}

fun Context.getInputMethodManager(): InputMethodManager {
    return checkNotNull(applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager) {
        "The InputMethodManager service does not exist on this device."
    }
}

fun Context.createLaunchPendingIntent(): PendingIntent {
    // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent that matches this
    // intent with request code 0.
    return PendingIntent.getActivity(this, 0, createLaunchIntent(), FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
}

fun Context.createLaunchIntent(): Intent {
    return Intent().apply {
        component =
            packageManager.getLaunchIntentForPackage(packageName)?.component
        // Only the component of the package's launch intent is copied. The two flags start the app
        // in a new task and clear any task it already has.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

fun Context.getLocaleCountry(): LocaleCountry {
    // The first locale's country is uppercased and compared in turn with each listed countryCode.
    // A code that matches none of them gives Other.
    val countryCode = resources.configuration.locales[0].country?.uppercase()

    return when (countryCode) {
        LocaleCountry.Czechia.countryCode -> LocaleCountry.Czechia
        LocaleCountry.France.countryCode -> LocaleCountry.France
        LocaleCountry.Germany.countryCode -> LocaleCountry.Germany
        LocaleCountry.Hungary.countryCode -> LocaleCountry.Hungary
        LocaleCountry.China.countryCode -> LocaleCountry.China
        LocaleCountry.Italy.countryCode -> LocaleCountry.Italy
        LocaleCountry.Netherlands.countryCode -> LocaleCountry.Netherlands
        LocaleCountry.Poland.countryCode -> LocaleCountry.Poland
        LocaleCountry.Russia.countryCode -> LocaleCountry.Russia
        LocaleCountry.Slovakia.countryCode -> LocaleCountry.Slovakia
        LocaleCountry.Spain.countryCode -> LocaleCountry.Spain
        LocaleCountry.US.countryCode -> LocaleCountry.US
        else -> LocaleCountry.Other
    }
}

fun Context.getFragmentManager(): FragmentManager? {
    return when {
        // Hilt wraps the context of fragment-hosted views in a FragmentContextWrapper, so the host
        // activity is found through FragmentComponentManager. The result is null if that activity
        // is not a FragmentActivity or the context is neither kind.
        this is ViewComponentManager.FragmentContextWrapper ->
            ((FragmentComponentManager.findActivity(this) as? FragmentActivity)?.supportFragmentManager)
        this is FragmentActivity -> supportFragmentManager

        else -> null
    }
}

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
    // The receiver is registered as not exported, so other apps cannot deliver broadcasts to it.
    ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
}

fun Context.requireActivity(): Activity {
    // This throws IllegalStateException when no Activity is found in the wrapper chain.
    return checkNotNull(findActivity()) {
        "Context is not an activity"
    }
}

fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
