/*
 * Binds an abstract toolbar receiver to one fixed action string and uses ToolBarMoveParam as its
 * parameter class.
 */
package com.evrebex.synevel.sideslip.sdk.service.receiver;

import com.evrebex.synevel.sideslip.common.param.broadcast.ToolBarMoveParam;
import com.evrebex.synevel.sideslip.sdk.service.Receiver;

/**
 * SideSlip 广播：工具栏开始移动
 */
public abstract class SceneToolBarMoveBeginReceiver implements Receiver<ToolBarMoveParam> {

    @Override
    public String getAction() {
        // The move-begin, moving and move-end receivers share ToolBarMoveParam and differ only in
        // this final segment.
        return "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarMoveBegin";
    }

    @Override
    public Class<? extends ToolBarMoveParam> getBeanClass() {
        return ToolBarMoveParam.class;
    }
}
