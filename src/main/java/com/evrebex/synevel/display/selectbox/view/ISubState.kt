package com.evrebex.synevel.display.selectbox.view

/**
 * A view with a nested editing state. Overrides of exitSubState inherit the default of true and
 * cannot restate it.
 */
interface ISubState {
    /**
     * Notify view to save self state
     */
    fun saveState()

    /**
     * Notify view to restore self state
     */
    fun restoreState()

    /**
     * Notify view to exit subState
     * @return true if view exit subState successful, false others
     */
    fun exitSubState(isNotifyReselect: Boolean = true): Boolean

    /**
     * @return True if view is subState, false others
     */
    val isSubState: Boolean
}
