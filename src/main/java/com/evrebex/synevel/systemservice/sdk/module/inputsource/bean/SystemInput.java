/*
 * Immutable value for one board input source: the constructor fixes id, type and name, which are
 * only read afterwards.
 */
package com.evrebex.synevel.systemservice.sdk.module.inputsource.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * An input source of the board, as the SDK hands it to its callers.
 */
public class SystemInput implements IProxyBean {
    private String id;
    /**
     * Holds one of the SystemInputType ints. That annotation has SOURCE retention, so nothing
     * checks the value at run time.
     */
    @SystemInputType
    private int type;
    private String name;

    public SystemInput(String id, @SystemInputType int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @SystemInputType
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SystemInput{id='" + id + "', type=" + type + ", name='" + name + "'}";
    }
}
