package com.evrebex.synevel.systemservice.sdk.utils;

import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil;

/**
 * Json Util
 *
 */
public class JsonUtil extends BaseJsonUtil {
}
