/*
 * Binds BaseContract.BaseView to MarkEraserSettingContract.Presenter and FrameLayout, adding no
 * members.
 */
package com.jalnovo.cyderia.mark.toolbar.eraser;

import android.widget.FrameLayout;

import com.jalnovo.cyderia.common.BaseContract;

public interface MarkEraserSettingView extends BaseContract.BaseView<MarkEraserSettingContract.Presenter, FrameLayout> {

}
