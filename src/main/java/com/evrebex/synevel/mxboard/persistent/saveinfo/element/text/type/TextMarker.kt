/*
 * Lists list-marker kinds, from symbol shapes to Latin letters and numbered forms, with None for
 * no marker. Every type string matches its constant name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class TextMarker(val type: String) {
    None("None"),
    Circle("Circle"),
    Rect("Rect"),
    Box("Box"),
    Square("Square"),
    LowerLatin("LowerLatin"),
    UpperLatin("UpperLatin"),
    Decimal("Decimal"),
    Decimal1("Decimal1"),
    Decimal2("Decimal2"),
    Tick("Tick")
}
