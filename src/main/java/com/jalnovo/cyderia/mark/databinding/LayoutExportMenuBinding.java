/*
 * Holds final references to the export menu's title, four action buttons, divider, second plain
 * view and grid. The protected constructor fills each reference once, so callers reach these views
 * through fields instead of looking them up.
 */
package com.jalnovo.cyderia.mark.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalnovo.cyderia.common.ui.VsGridLayout;

/**
 * View holder for layout_export_menu: the export title, the save/share/email/print buttons and
 * the grid that holds them.
 */
public abstract class LayoutExportMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMenuEmail;

  @NonNull
  public final TextView btnMenuPrint;

  @NonNull
  public final TextView btnMenuSave;

  @NonNull
  public final TextView btnMenuShare;

  @NonNull
  public final View exportDivider;

  @NonNull
  public final TextView tvExportTitle;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final VsGridLayout vsGridLayout;

  /**
   * Subclasses pass the views already found in the inflated layout. The first three arguments go
   * unchanged to ViewDataBinding, which keeps the root view.
   */
  protected LayoutExportMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMenuEmail, TextView btnMenuPrint, TextView btnMenuSave, TextView btnMenuShare,
      View exportDivider, TextView tvExportTitle, View view2, VsGridLayout vsGridLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenuEmail = btnMenuEmail;
    this.btnMenuPrint = btnMenuPrint;
    this.btnMenuSave = btnMenuSave;
    this.btnMenuShare = btnMenuShare;
    this.exportDivider = exportDivider;
    this.tvExportTitle = tvExportTitle;
    this.view2 = view2;
    this.vsGridLayout = vsGridLayout;
  }
}
