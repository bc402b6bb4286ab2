/*
 * Carries a single PictureElement as one immutable value object.
 */
package com.evrebex.synevel.business.picture

import com.evrebex.synevel.display.element.picture.PictureElement

data class AddPictureElementRB(val element: PictureElement)
