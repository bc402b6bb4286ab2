/*
 * Int codes marking a button as a trigger (0) or a switch (1).
 */
package com.evrebex.synevel.sidebarsdk.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:按钮类型,用于区分按钮属于什么子属性
 */

@Retention(RetentionPolicy.CLASS)
public @interface ButtonType {
    int TRIGGER = 0;
    int SWITCH = 1;
}
