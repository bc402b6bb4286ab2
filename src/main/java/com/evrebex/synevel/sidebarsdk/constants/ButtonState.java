package com.evrebex.synevel.sidebarsdk.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:按钮状态
 */

@Retention(RetentionPolicy.CLASS)
public @interface ButtonState {
    //普通
    int NORMAL = 0;
    //点击高亮
    int HIGHLIGHT = 1;
    //选中状态
    int SELECT = 2;
    //不可点击
    int DISABLE = 3;
    //开关打开状态
    int CHECK = 4;
    //开关关闭状态
    int UNCHECK = 5;
}
