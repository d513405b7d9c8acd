/*
 * Holds single-call wrappers: window contrast switches, SSL session tickets, building a
 * MediaSession with an info bundle, and PropertyMapper calls that link an inspector property name
 * to an AppCompat attribute id. In the InspectionCompanion flow, mapProperties collects the int
 * ids these map methods return, and readProperties later writes values under those same ids. That
 * is why each id must reach the matching reader.
 */
package compat.views;

import android.content.Context;
import android.media.session.MediaSession;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.appcompat.R;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public final class AttributeMapping {

    public static void enableNavigationBarContrast(Window window) {
        // When the navigation bar is fully transparent, this makes the system draw a scrim behind
        // it to keep enough contrast.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Throws IllegalArgumentException if the socket does not come from the platform TLS
        // provider.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) {
        // Integer attributes go through mapInt; the tint and tint-mode properties below use
        // mapObject because their values are objects, not primitives.
        return propertyMapper.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
    }

    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        // The tag is a short debug name, and sessionInfo is the extra bundle kept with the
        // session.
        return new MediaSession(context, tag, sessionInfo);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTint", R.attr.buttonTint);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTintMode", R.attr.buttonTintMode);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTint", R.attr.checkMarkTint);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTintMode", R.attr.checkMarkTintMode);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, IntFunction enumMapping) {
        // mapIntEnum also takes a function that turns each int value into the name the inspector
        // shows.
        return propertyMapper.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, enumMapping);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTint", R.attr.drawableTint);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTintMode", R.attr.drawableTintMode);
    }

    public static int mapTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tint", R.attr.tint);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tintMode", R.attr.tintMode);
    }

    public static void disableStatusBarContrast(Window window) {
        // Sets status bar contrast enforcement to off, the opposite of the navigation bar setting
        // above.
        window.setStatusBarContrastEnforced(false);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        // Only creates the exception and does not throw it.
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
