/*
 * Builds a StateListDrawable through a fluent builder that loads each drawable by resource id and
 * pairs it with a state set. StateListDrawable uses the first entry whose states all match, in the
 * order the entries were added. normal() adds an empty state set that matches anything, so it
 * belongs last. build() hands back the same instance every time, so later builder calls change a
 * drawable that was already returned.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class Selector : StateListDrawable() {
    public class SelectorBuilder(private val mContext: Context) {

        private val mSelector: Selector = Selector()

        fun build(): Selector {
            return mSelector
        }

        fun normal(@DrawableRes drawableId: Int): SelectorBuilder {
            // An empty state set matches every state, so no entry added after this one is ever
            // chosen.
            mSelector.addState(intArrayOf(), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        fun pressed(@DrawableRes drawableId: Int): SelectorBuilder {
            mSelector.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        fun activated(@DrawableRes drawableId: Int): SelectorBuilder {
            mSelector.addState(intArrayOf(android.R.attr.state_activated), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        fun selected(@DrawableRes drawableId: Int): SelectorBuilder {
            mSelector.addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        fun focused(@DrawableRes drawableId: Int): SelectorBuilder {
            mSelector.addState(intArrayOf(android.R.attr.state_focused), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        fun checked(@DrawableRes drawableId: Int): SelectorBuilder {
            mSelector.addState(intArrayOf(android.R.attr.state_checked), ContextCompat.getDrawable(mContext, drawableId))
            return this
        }

        /**
         * Every state in stateArray must be present for a match; a negated attribute id, such as
         * -android.R.attr.state_pressed, requires that state to be absent.
         */
        fun groups(stateArray: IntArray, drawableId: Int): SelectorBuilder {
            mSelector.addState(stateArray, ContextCompat.getDrawable(mContext, drawableId))
            return this
        }
    }
}
