/*
 * Builds a BindPresenter from a table element's elementBean and the element itself, called as
 * TableElementBindPresenterProvider(element).
 */
package com.evrebex.synevel.display.element.table

import com.evrebex.synevel.display.element.table.presenter.bind.BindPresenter

internal object TableElementBindPresenterProvider {
    operator fun invoke(element: TableElement) = BindPresenter(element.elementBean, element)
}
