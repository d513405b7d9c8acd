package cz.o2.active.entities

/**
 * Read-only sharing settings; ScreenModifications checks disabled through isSharingDisabled.
 */
class SharingModifications {

    var disabled: Boolean = false
        private set

    var title: String? = null
        private set

    var text: String? = null
        private set
}
