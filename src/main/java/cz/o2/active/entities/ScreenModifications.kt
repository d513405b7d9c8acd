package cz.o2.active.entities

/**
 * Holds the settings that adjust a screen; every setter is private except complete's, so outside
 * code can change only that flag.
 */
class ScreenModifications {

    companion object {
        const val DESIGN_XMAS = "xmas"
    }

    var design: String? = null
        private set

    var complete: Boolean = false

    var sharing: SharingModifications? = null
        private set

    var purchaseButtonText: String? = null
        private set

    fun isSharingDisabled(): Boolean {
        // False when sharing is absent.
        return sharing?.disabled == true
    }

    fun isXmasDesign(): Boolean {
        // True only for the exact string "xmas".
        return design == DESIGN_XMAS
    }
}
