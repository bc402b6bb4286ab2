/*
 * Two-way conversion: from maps a source to a target, and to maps it back.
 */
package com.evrebex.synevel.rpc.common.module;

/**
 * 对象转换
 */

public interface IObjectTransformer<SOURCE, TARGET> {
    TARGET from(SOURCE input);

    SOURCE to(TARGET target);
}
