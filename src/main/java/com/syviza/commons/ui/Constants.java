/*
 * Limits used for radio button choices: the maximum text length, the minimum number of choices and
 * the maximum number of choices per row.
 */
package com.syviza.commons.ui;

public class Constants {

    /**
     * 文本长度限制
     */
    public static final int RADIO_BUTTON_TEXT_MAX_LENGTH = 10;
    /**
     * 最少要2个选择项
     */
    public static final int RADIO_GROUP_CHOICE_MIN_AMOUNT = 2;
    /**
     * 一行最多2个选择
     */
    public static final int RADIO_GROUP_COLUMN_MAX_AMOUNT = 2;
}
