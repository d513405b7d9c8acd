package cz.o2.active.clean.tv.presentation

interface OnSpecialKeyEventUsedListener {
    /**
     * Method should mark and event as consumed.
     */
    fun onSpecialKeyUsed()

    /**
     * Checks whether some special key was pressed and event consumed
     */
    fun isSpecialKeyUsed(): Boolean
}
