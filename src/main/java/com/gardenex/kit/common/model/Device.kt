/*
 * Closed set of device kinds, each a singleton: phone, tablet and TV.
 */
package com.gardenex.kit.common.model

sealed interface Device {

    data object Phone : Device
    data object Tablet : Device
    data object Tv : Device
}
