package com.evrebex.myou.update;

/**
 * 更新回调的标记接口
 */
public interface UpdateCallback {

}
