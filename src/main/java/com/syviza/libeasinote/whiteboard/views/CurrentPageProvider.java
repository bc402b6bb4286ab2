/*
 * Gives callers the page currently shown, the selection frame used to edit shapes on it, and a way
 * to switch the image editing mode.
 */
package com.syviza.libeasinote.whiteboard.views;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.SelectionFrame;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;

public interface CurrentPageProvider {
  /**
   * 获取当前页面
   */
  SlidePage getCurrentPage();

  /**
   * 获取当前编辑面板
   */
  SelectionFrame getShapeEditor();

  void setEditMode(ImageEditView.Mode mode);
}
