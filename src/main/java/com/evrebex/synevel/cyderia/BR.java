/*
 * Fixed integer ids for bindable property names; InnerBrLookup in DataBinderMapperImpl maps the
 * same numbers back to these names.
 */
package com.evrebex.synevel.cyderia;

public class BR {
  public static final int _all = 0;

  public static final int aboutConfig = 1;

  public static final int canPrintSetting = 2;

  public static final int iconConfig = 3;

  public static final int insertConfig = 4;

  public static final int isInCollaboration = 5;

  public static final int toolConfig = 6;

  public static final int upgradeServiceSDK = 7;
}
