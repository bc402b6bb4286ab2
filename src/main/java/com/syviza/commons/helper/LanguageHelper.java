/*
 * Switches the device-wide locale from a short region code and reports the current default locale.
 * setLanguageLocal first turns the code into a Locale through getLocaleByLanguageName. It then
 * reads the global configuration from the activity manager, replaces its locale and writes it
 * back. Finally it tells the backup manager that the settings provider package has changed data.
 * The NAME and LOCAL constant pairs supply the language and country halves used to build each
 * Locale.
 */
package com.syviza.commons.helper;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.app.backup.BackupManager;
import android.content.res.Configuration;
import android.os.RemoteException;

import java.util.Locale;

/**
 * 负责系统语言相关的辅助类功能
 */
public class LanguageHelper {
    /* 设置程序使用此包名下的数据库,用于更新系统内置语言*/
    public static final String CVTSETTING_PACKAGE = "com.android.providers.settings";
    /* 中国的语言简称 */
    public static final String CHINA_NAME = "CN";
    /* 中国的地区简称 */
    public static final String CHINA_LOCAL = "CN";
    /* 中国台湾的语言简称 */
    public static final String TAIWAN_NAME = "TW";
    /* 中国台湾的地区简称 */
    public static final String TAIWAN_LOCAL = "TW";
    /* 美国的语言简称  */
    public static final String US_NAME = "en";
    /* 美国的地区简称 */
    public static final String US_LOCAL = "US";
    /* 法国的语言简称*/
    public static final String FRANCE_NAME = "fr";
    /* 法国的地区简称 */
    public static final String FRANCE_LOCAL = "FR";
    /* 西班牙的语言简称 */
    public static final String SPAIN_NAME = "es";
    /* 西班牙的地区简称 */
    public static final String SPAIN_LOCAL = "ES";
    /* 葡萄牙的语言简称 */
    public static final String PORTUGAL_NAME = "pt";
    /* 葡萄牙的地区简称 */
    public static final String PORTUGAL_LOCAL = "PT";
    /* 德国的语言简称 */
    public static final String GERMAN_NAME = "de";
    /* 德国的地区简称 */
    public static final String GERMAN_LOCAL = "DE";
    /* 荷兰的语言简称*/
    public static final String DUTCH_NAME = "nl";
    /* 荷兰的地区简称 */
    public static final String DUTCH_LOCAL = "NL";
    /* 波兰的语言简称 */
    public static final String POLISH_NAME = "pl";
    /* 波兰的地区简称 */
    public static final String POLISH_LOCAL = "PL";
    /* 俄罗斯的语言简称 */
    public static final String RUSSIA_NAME = "ru";
    /* 俄罗斯的地区简称 */
    public static final String RUSSIA_LOCAL = "RU";
    /* 捷克的语言简称 */
    public static final String CZECH_NAME = "cs";
    /* 捷克的地区简称 */
    public static final String CZECH_LOCAL = "CZ";
    /* 丹麦的语言简称*/
    public static final String DANISH_NAME = "da";
    /* 丹麦的地区简称 */
    public static final String DANISH_LOCAL = "DK";
    /* 瑞典的语言简称 */
    public static final String SWEDISH_NAME = "sv";
    /* 瑞典的地区简称*/
    public static final String SWEDISH_LOCAL = "SE";
    /* 意大利的语言简称 */
    public static final String ITALIAN_NAME = "it";
    /* 意大利的地区简称*/
    public static final String ITALIAN_LOCAL = "IT";
    /* 罗马尼亚的语言简称 */
    public static final String ROMANIAN_NAME = "ro";
    /* 罗马尼亚的地区简称   */
    public static final String ROMANIAN_LOCAL = "RO";
    /* 挪威的语言简称 */
    public static final String NORWEGIAN_NAME = "nb";
    /* 挪威的地区简称 */
    public static final String NORWEGIAN_LOCAL = "NO";
    /* 芬兰的语言简称*/
    public static final String FINNISH_NAME = "fi";
    /* 芬兰的地区简称*/
    public static final String FINNISH_LOCAL = "FI";
    /* 希腊的语言简称 */
    public static final String GREEK_NAME = "el";
    /* 希腊的地区简称*/
    public static final String GREEK_LOCAL = "GR";
    /* 土耳其的语言简称*/
    public static final String TURKISH_NAME = "tr";
    /* 土耳其的地区简称 */
    public static final String TURKISH_LOCAL = "TR";
    /* 阿拉伯语简称  */
    public static final String ARABIC_NAME = "ar";
    /* 阿拉伯语地区简称*/
    public static final String ARABIC_LOCAL = "EG";
    /* 日语简称*/
    public static final String JAPANESE_NAME="ja";
    /* 日语地区简称*/
    public static final String JAPANESE_LOCAL="JP";

    /**
     * 根据给定的地区简称设置系统语言
     *
     * @param language 地区的简称
     */
    public void setLanguageLocal(String language) {
        // A RemoteException from any of the activity manager calls is caught here and only
        // printed, so a failed switch is silent to the caller.
        try {
            Locale locale = getLocaleByLanguageName(language);
            // An unknown code, a code in the wrong case such as "de", or null all give null here,
            // and the method returns before it touches the configuration.
            if (locale == null) {
                return;
            }
            IActivityManager iActMag = ActivityManagerNative.getDefault();
            // Start from the current global configuration so that only the locale and its
            // user-set flag change and every other field is sent back as read.
            Configuration config = iActMag.getConfiguration();
            config.locale = locale;
            // Flags the new locale as a user choice on the same Configuration object that the next
            // call sends, so both changes travel in one update.
            config.userSetLocale = true;
            iActMag.updateConfiguration(config);
            // Runs only after updateConfiguration returned without throwing. It asks the backup
            // manager to schedule a backup for the package named by CVTSETTING_PACKAGE.
            BackupManager.dataChanged(CVTSETTING_PACKAGE);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据给定的地区简称返回对应的地域信息
     * <p> 若是无法找到给定的地域信息，则返回null
     * @param languageName 地区的简称
     * @return 对应的地域信息，找不到时为null
     */
    private Locale getLocaleByLanguageName(String languageName) {
        // Matches the argument against country codes, not language codes. For example, "DE" gives
        // de_DE and "EG" gives ar_EG, but "de" or "en" match nothing. The comparison is case
        // sensitive, and a null argument falls through every branch, leaving null.
        Locale locale = null;
        // CHINA_NAME and TAIWAN_NAME hold the same text as CHINA_LOCAL and TAIWAN_LOCAL, so "CN"
        // gives Locale.CHINA (zh_CN) and "TW" gives Locale.TAIWAN (zh_TW).
        if (CHINA_NAME.equals(languageName)) {
            locale = Locale.CHINA;
        } else if (TAIWAN_NAME.equals(languageName)) {
            locale = Locale.TAIWAN;
        } else if (US_LOCAL.equals(languageName)) {
            locale = Locale.US;
        } else if (FRANCE_LOCAL.equals(languageName)) {
            locale = Locale.FRANCE;
        } else if (SPAIN_LOCAL.equals(languageName)) {
            // Each remaining branch builds the Locale from the paired NAME and LOCAL constants;
            // for example, "ES" yields new Locale("es", "ES").
            locale = new Locale(SPAIN_NAME, SPAIN_LOCAL);
        } else if (PORTUGAL_LOCAL.equals(languageName)) {
            locale = new Locale(PORTUGAL_NAME, PORTUGAL_LOCAL);
        } else if (GERMAN_LOCAL.equals(languageName)) {
            locale = new Locale(GERMAN_NAME, GERMAN_LOCAL);
        } else if (DUTCH_LOCAL.equals(languageName)) {
            locale = new Locale(DUTCH_NAME, DUTCH_LOCAL);
        } else if (POLISH_LOCAL.equals(languageName)) {
            locale = new Locale(POLISH_NAME, POLISH_LOCAL);
        } else if (RUSSIA_LOCAL.equals(languageName)) {
            locale = new Locale(RUSSIA_NAME, RUSSIA_LOCAL);
        } else if (CZECH_LOCAL.equals(languageName)) {
            locale = new Locale(CZECH_NAME, CZECH_LOCAL);
        } else if (DANISH_LOCAL.equals(languageName)) {
            locale = new Locale(DANISH_NAME, DANISH_LOCAL);
        } else if (SWEDISH_LOCAL.equals(languageName)) {
            locale = new Locale(SWEDISH_NAME, SWEDISH_LOCAL);
        } else if (ITALIAN_LOCAL.equals(languageName)) {
            locale = new Locale(ITALIAN_NAME, ITALIAN_LOCAL);
        } else if (ROMANIAN_LOCAL.equals(languageName)) {
            locale = new Locale(ROMANIAN_NAME, ROMANIAN_LOCAL);
        } else if (NORWEGIAN_LOCAL.equals(languageName)) {
            locale = new Locale(NORWEGIAN_NAME, NORWEGIAN_LOCAL);
        } else if (FINNISH_LOCAL.equals(languageName)) {
            locale = new Locale(FINNISH_NAME, FINNISH_LOCAL);
        } else if (GREEK_LOCAL.equals(languageName)) {
            locale = new Locale(GREEK_NAME, GREEK_LOCAL);
        } else if (TURKISH_LOCAL.equals(languageName)) {
            locale = new Locale(TURKISH_NAME, TURKISH_LOCAL);
        } else if (ARABIC_LOCAL.equals(languageName)) {
            locale = new Locale(ARABIC_NAME, ARABIC_LOCAL);
        }else if(JAPANESE_LOCAL.equals(languageName)){
            locale=new Locale(JAPANESE_NAME,JAPANESE_LOCAL);
        }
        return locale;
    }

    /**
     * Reads the JVM default Locale, for example "CN" when the default is Locale.CHINA; it does not
     * query the activity manager configuration.
     */
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Uses the same source as getCountry but returns the language half, for example "zh" for
     * Locale.CHINA.
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
