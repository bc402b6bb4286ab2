/*
 * Base for broadcast payloads whose toString returns JsonUtils.toJson of the runtime subclass
 * instance.
 */
package com.evrebex.synevel.sideslip.common.param.broadcast;

import com.evrebex.synevel.sideslip.common.utils.JsonUtils;

/**
 * BroadCastParam
 */
abstract public class BroadCastParam {

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}
