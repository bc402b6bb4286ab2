package com.syviza.libeasinote.shape;

/**
 * Reuses the object-eraser ink unchanged, with its dashed outline and loop lookup.
 */
public class SelectorInk extends ObjectEraserInk {
}
