/*
 * Turns an inflated view and its layout resource id into the matching binding object, and answers
 * reverse lookups from tag strings to layout ids and from numeric property ids to names.
 * getDataBinder first maps the resource id to a private constant from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then compares the view's tag with the expected tag strings to pick
 * the binding class; layout_main_toolbar and layout_system_toolbar each accept a landscape and a
 * portrait tag, each with its own class. getLayoutId and convertBrIdToString read the tables in
 * InnerLayoutIdLookup and InnerBrLookup, which are filled once in static initializers and only
 * read afterwards. collectDependencies adds the androidx base adapters mapper as a dependency.
 */
package com.evrebex.synevel.cyderia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrebex.synevel.cyderia.databinding.AboutMenuBindingImpl;
import com.evrebex.synevel.cyderia.databinding.AboutMenuV6BindingImpl;
import com.evrebex.synevel.cyderia.databinding.FileMenuBindingImpl;
import com.evrebex.synevel.cyderia.databinding.InsertMenuBindingImpl;
import com.evrebex.synevel.cyderia.databinding.InsertMenuV6BindingImpl;
import com.evrebex.synevel.cyderia.databinding.MainToolbarBindingLandImpl;
import com.evrebex.synevel.cyderia.databinding.MainToolbarBindingPortImpl;
import com.evrebex.synevel.cyderia.databinding.MainToolbarBindingV6Impl;
import com.evrebex.synevel.cyderia.databinding.MoreMenuBindingV6Impl;
import com.evrebex.synevel.cyderia.databinding.OpenMenuV6BindingImpl;
import com.evrebex.synevel.cyderia.databinding.SaveToolbarBindingImpl;
import com.evrebex.synevel.cyderia.databinding.SettingMenuBindingImpl;
import com.evrebex.synevel.cyderia.databinding.SettingMenuV6BindingImpl;
import com.evrebex.synevel.cyderia.databinding.SmallToolsMenuBindingImpl;
import com.evrebex.synevel.cyderia.databinding.SystemToolbarBindingLandImpl;
import com.evrebex.synevel.cyderia.databinding.SystemToolbarBindingPortImpl;
import com.evrebex.synevel.cyderia.databinding.UpgradeVersionBindingImpl;
import com.evrebex.synevel.cyderia.databinding.UpgradeVersionV6BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the static tables, so one instance can serve any number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept free to mean "layout not handled here".
   */
  private static final int LAYOUT_LAYOUTABOUT = 1;

  private static final int LAYOUT_LAYOUTMAINTOOLBAR = 2;

  private static final int LAYOUT_LAYOUTMAINTOOLBARINSERTMENU = 3;

  private static final int LAYOUT_LAYOUTSYSTEMTOOLBAR = 4;

  private static final int LAYOUT_LAYOUTSYSTEMTOOLBARFILE = 5;

  private static final int LAYOUT_LAYOUTSYSTEMTOOLBARSETTING = 6;

  private static final int LAYOUT_SMALLTOOLMAINLAYOUT = 7;

  private static final int LAYOUT_UPGRADELAYOUT = 8;

  private static final int LAYOUT_V6LAYOUTABOUT = 9;

  private static final int LAYOUT_V6LAYOUTMAINTOOLBAR = 10;

  private static final int LAYOUT_V6LAYOUTMAINTOOLBARINSERTMENU = 11;

  private static final int LAYOUT_V6LAYOUTMAINTOOLBAROPEN = 12;

  private static final int LAYOUT_V6LAYOUTMOREMENU = 13;

  private static final int LAYOUT_V6LAYOUTSAVETOOLBAR = 14;

  private static final int LAYOUT_V6LAYOUTSYSTEMTOOLBARSETTING = 15;

  private static final int LAYOUT_V6UPGRADELAYOUT = 16;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_ constants above; the capacity of 16
   * matches the 16 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_about, LAYOUT_LAYOUTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_main_toolbar, LAYOUT_LAYOUTMAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_main_toolbar_insert_menu, LAYOUT_LAYOUTMAINTOOLBARINSERTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar, LAYOUT_LAYOUTSYSTEMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar_file, LAYOUT_LAYOUTSYSTEMTOOLBARFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar_setting, LAYOUT_LAYOUTSYSTEMTOOLBARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.small_tool_main_layout, LAYOUT_SMALLTOOLMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.upgrade_layout, LAYOUT_UPGRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_about, LAYOUT_V6LAYOUTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar, LAYOUT_V6LAYOUTMAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar_insert_menu, LAYOUT_V6LAYOUTMAINTOOLBARINSERTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar_open, LAYOUT_V6LAYOUTMAINTOOLBAROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_more_menu, LAYOUT_V6LAYOUTMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_save_toolbar, LAYOUT_V6LAYOUTSAVETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_layout_system_toolbar_setting, LAYOUT_V6LAYOUTSYSTEMTOOLBARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrebex.synevel.cyderia.R.layout.v6_upgrade_layout, LAYOUT_V6UPGRADELAYOUT);
  }

  /**
   * Returns null for a layout id this mapper does not know, throws RuntimeException when a known
   * layout's view has no tag, and throws IllegalArgumentException when the tag matches none of
   * that layout's expected strings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id missing from the table yields 0, the if below is skipped and null is returned
    // without ever reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an unknown layout with an untagged view
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control reaches the final return
      // null only for ids that failed the lookup above.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTABOUT: {
          if ("layout/layout_about_0".equals(tag)) {
            return new AboutMenuBindingImpl(component, view);
          }
          // Example: a view tagged "layout/v6_layout_about_0" passed with the layout_about id
          // lands here, because each case accepts only its own tag strings.
          throw new IllegalArgumentException("The tag for layout_about is invalid. Received: " + tag);
        }
        // This layout has two accepted tags, one per resource folder, and each builds a different
        // binding class.
        case  LAYOUT_LAYOUTMAINTOOLBAR: {
          if ("layout-land/layout_main_toolbar_0".equals(tag)) {
            return new MainToolbarBindingLandImpl(component, view);
          }
          if ("layout-port/layout_main_toolbar_0".equals(tag)) {
            return new MainToolbarBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINTOOLBARINSERTMENU: {
          if ("layout/layout_main_toolbar_insert_menu_0".equals(tag)) {
            return new InsertMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_toolbar_insert_menu is invalid. Received: " + tag);
        }
        // Port is tested before land here and land before port above; the order has no effect
        // because the two tag strings can never both match.
        case  LAYOUT_LAYOUTSYSTEMTOOLBAR: {
          if ("layout-port/layout_system_toolbar_0".equals(tag)) {
            return new SystemToolbarBindingPortImpl(component, view);
          }
          if ("layout-land/layout_system_toolbar_0".equals(tag)) {
            return new SystemToolbarBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_system_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYSTEMTOOLBARFILE: {
          if ("layout/layout_system_toolbar_file_0".equals(tag)) {
            return new FileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_system_toolbar_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYSTEMTOOLBARSETTING: {
          if ("layout/layout_system_toolbar_setting_0".equals(tag)) {
            return new SettingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_system_toolbar_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLTOOLMAINLAYOUT: {
          if ("layout/small_tool_main_layout_0".equals(tag)) {
            return new SmallToolsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for small_tool_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADELAYOUT: {
          if ("layout/upgrade_layout_0".equals(tag)) {
            return new UpgradeVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTABOUT: {
          if ("layout/v6_layout_about_0".equals(tag)) {
            return new AboutMenuV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_about is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTMAINTOOLBAR: {
          if ("layout/v6_layout_main_toolbar_0".equals(tag)) {
            return new MainToolbarBindingV6Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_main_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTMAINTOOLBARINSERTMENU: {
          if ("layout/v6_layout_main_toolbar_insert_menu_0".equals(tag)) {
            return new InsertMenuV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_main_toolbar_insert_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTMAINTOOLBAROPEN: {
          if ("layout/v6_layout_main_toolbar_open_0".equals(tag)) {
            return new OpenMenuV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_main_toolbar_open is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTMOREMENU: {
          if ("layout/v6_layout_more_menu_0".equals(tag)) {
            return new MoreMenuBindingV6Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_more_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTSAVETOOLBAR: {
          if ("layout/v6_layout_save_toolbar_0".equals(tag)) {
            return new SaveToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_save_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_V6LAYOUTSYSTEMTOOLBARSETTING: {
          if ("layout/v6_layout_system_toolbar_setting_0".equals(tag)) {
            return new SettingMenuV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_layout_system_toolbar_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V6UPGRADELAYOUT: {
          if ("layout/v6_upgrade_layout_0".equals(tag)) {
            return new UpgradeVersionV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v6_upgrade_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Array overload: a null or empty array returns null, and the tag is taken from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, so the other views' tags play no part in the result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layout whose first view has a tag still falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id; a null or unknown tag gives 0. Example:
   * "layout-land/layout_main_toolbar_0" and "layout-port/layout_main_toolbar_0" both return the
   * same layout_main_toolbar id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check before returning matters because unboxing a null Integer to int would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, so 3 gives "iconConfig" while 8 or any
   * negative id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list holds exactly one entry, the androidx base adapters mapper, which is why the capacity
   * is 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-name table in a nested class so it is built on first use of sKeys; its keys
   * 0 to 7 must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutConfig");
      sKeys.put(2, "canPrintSetting");
      sKeys.put(3, "iconConfig");
      sKeys.put(4, "insertConfig");
      sKeys.put(5, "isInCollaboration");
      sKeys.put(6, "toolConfig");
      sKeys.put(7, "upgradeServiceSDK");
    }
  }

  /**
   * Holds 18 tag keys but only 16 distinct resource ids, because the main and system toolbars each
   * appear under both a landscape and a portrait tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/layout_about_0", com.evrebex.synevel.cyderia.R.layout.layout_about);
      sKeys.put("layout-land/layout_main_toolbar_0", com.evrebex.synevel.cyderia.R.layout.layout_main_toolbar);
      sKeys.put("layout-port/layout_main_toolbar_0", com.evrebex.synevel.cyderia.R.layout.layout_main_toolbar);
      sKeys.put("layout/layout_main_toolbar_insert_menu_0", com.evrebex.synevel.cyderia.R.layout.layout_main_toolbar_insert_menu);
      sKeys.put("layout-port/layout_system_toolbar_0", com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar);
      sKeys.put("layout-land/layout_system_toolbar_0", com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar);
      sKeys.put("layout/layout_system_toolbar_file_0", com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar_file);
      sKeys.put("layout/layout_system_toolbar_setting_0", com.evrebex.synevel.cyderia.R.layout.layout_system_toolbar_setting);
      sKeys.put("layout/small_tool_main_layout_0", com.evrebex.synevel.cyderia.R.layout.small_tool_main_layout);
      sKeys.put("layout/upgrade_layout_0", com.evrebex.synevel.cyderia.R.layout.upgrade_layout);
      sKeys.put("layout/v6_layout_about_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_about);
      sKeys.put("layout/v6_layout_main_toolbar_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar);
      sKeys.put("layout/v6_layout_main_toolbar_insert_menu_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar_insert_menu);
      sKeys.put("layout/v6_layout_main_toolbar_open_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_main_toolbar_open);
      sKeys.put("layout/v6_layout_more_menu_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_more_menu);
      sKeys.put("layout/v6_layout_save_toolbar_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_save_toolbar);
      sKeys.put("layout/v6_layout_system_toolbar_setting_0", com.evrebex.synevel.cyderia.R.layout.v6_layout_system_toolbar_setting);
      sKeys.put("layout/v6_upgrade_layout_0", com.evrebex.synevel.cyderia.R.layout.v6_upgrade_layout);
    }
  }
}
