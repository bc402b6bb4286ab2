package androidx.cardview;

public final class R {

  private R() {
  }

  public static final class attr {
    public static final int cardBackgroundColor = 2130903165;

    public static final int cardCornerRadius = 2130903166;

    public static final int cardElevation = 2130903168;

    public static final int cardMaxElevation = 2130903171;

    public static final int cardPreventCornerOverlap = 2130903172;

    public static final int cardUseCompatPadding = 2130903175;

    public static final int cardViewStyle = 2130903177;

    public static final int contentPadding = 2130903283;

    public static final int contentPaddingBottom = 2130903284;

    public static final int contentPaddingLeft = 2130903286;

    public static final int contentPaddingRight = 2130903287;

    public static final int contentPaddingTop = 2130903289;

    private attr() {
    }
  }

  public static final class color {
    public static final int cardview_dark_background = 2131034183;

    public static final int cardview_light_background = 2131034184;

    public static final int cardview_shadow_end_color = 2131034185;

    public static final int cardview_shadow_start_color = 2131034186;

    private color() {
    }
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131099770;

    public static final int cardview_default_elevation = 2131099771;

    public static final int cardview_default_radius = 2131099772;

    private dimen() {
    }
  }

  public static final class style {
    public static final int Base_CardView = 2131755035;

    public static final int CardView = 2131755256;

    public static final int CardView_Dark = 2131755257;

    public static final int CardView_Light = 2131755258;

    private style() {
    }
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardCornerVisibility = 4;

    public static final int CardView_cardElevation = 5;

    public static final int CardView_cardLightDirection = 6;

    public static final int CardView_cardMaxElevation = 7;

    public static final int CardView_cardPreventCornerOverlap = 8;

    public static final int CardView_cardShadowEndColor = 9;

    public static final int CardView_cardShadowStartColor = 10;

    public static final int CardView_cardUseCompatPadding = 11;

    public static final int CardView_cardUseCornerArea = 12;

    public static final int CardView_contentPadding = 13;

    public static final int CardView_contentPaddingBottom = 14;

    public static final int CardView_contentPaddingLeft = 15;

    public static final int CardView_contentPaddingRight = 16;

    public static final int CardView_contentPaddingTop = 17;

    public static final int[] CardView = new int[] {
      16843071, 16843072, 2130903165, 2130903166, 2130903167, 2130903168, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903283, 2130903284, 2130903286, 2130903287, 2130903289};

    private styleable() {
    }
  }
}
