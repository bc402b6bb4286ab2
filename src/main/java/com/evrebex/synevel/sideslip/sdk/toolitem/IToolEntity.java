/*
 * Pairs the unique string id from IUniqueEntity with a single tool item.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

public interface IToolEntity<ITEM extends IToolItem> extends IUniqueEntity {

    ITEM getToolItem();
}
