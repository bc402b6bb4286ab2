/*
 * Gives Text a public clone that returns a shallow copy typed as Text.
 */
package com.evrebex.synevel.display.element

class Text : Cloneable {
    public override fun clone() = super.clone() as Text
}
