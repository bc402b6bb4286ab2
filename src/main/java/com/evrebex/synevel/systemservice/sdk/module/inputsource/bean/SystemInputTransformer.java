/*
 * Converts field by field between the RPC bean Input and SystemInput, copying id, type and name in
 * both directions; null maps to null either way.
 */
package com.evrebex.synevel.systemservice.sdk.module.inputsource.bean;

import com.evrebex.synevel.rpc.common.module.IObjectTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.Input;

/**
 * Maps the service's Input beans to the SDK's SystemInput and back.
 */
public class SystemInputTransformer implements IObjectTransformer<Input, SystemInput> {
    @Override
    public SystemInput from(Input input) {
        return input == null ? null : new SystemInput(input.id, input.type, input.name);
    }

    @Override
    public Input to(SystemInput target) {
        if (target == null) {
            return null;
        }
        // Each call builds a fresh Input, so the result shares no object with target.
        Input input = new Input();
        input.id = target.getId();
        input.type = target.getType();
        input.name = target.getName();
        return input;
    }
}
