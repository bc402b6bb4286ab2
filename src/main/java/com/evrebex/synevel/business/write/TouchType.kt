/*
 * A key naming a touch kind by class; two instances wrapping the same KClass are equal.
 */
package com.evrebex.synevel.business.write

import kotlin.reflect.KClass

data class  TouchType(val type: KClass<*>)
