/*
 * Binds an abstract toolbar receiver to one fixed action string and uses ToolBarParam as its
 * parameter class.
 */
package com.evrebex.synevel.sideslip.sdk.service.receiver;

import com.evrebex.synevel.sideslip.common.param.broadcast.ToolBarParam;
import com.evrebex.synevel.sideslip.sdk.service.Receiver;

/**
 * SideSlip 广播：工具栏隐藏
 */
public abstract class SceneToolbarHiddenReceiver implements Receiver<ToolBarParam> {

    @Override
    public String getAction() {
        // This action differs from the sibling receivers only in its last segment,
        // kNotifyTypeOnToolbarHidden.
        return "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarHidden";
    }

    @Override
    public Class<? extends ToolBarParam> getBeanClass() {
        return ToolBarParam.class;
    }
}
