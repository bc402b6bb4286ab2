/*
 * Integer codes, 0 to 3, for how a button's icon data is encoded.
 */
package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IconType {
    //svg格式
    int SVG = 0;
    //svg序列
    int SVG_SEQUENCE = 1;

    //base64
    int BASE_64 = 2;
    //base64 序列
    int BASE_64_SEQUENCE = 3;

}
