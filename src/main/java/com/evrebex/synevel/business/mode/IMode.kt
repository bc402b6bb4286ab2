/*
 * Contract for a mode that is switched into with enter and out of with exit.
 */
package com.evrebex.synevel.business.mode

interface IMode {

    fun enter()

    fun exit()

}
