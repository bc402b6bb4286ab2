/*
 * Adds a launch-app event code to the inherited set of event codes.
 */
package com.evrebex.synevel.libanalyze.core.data;

import com.renvivex.fridayreport.EventDefine;

public class MHEventCode extends EventDefine.EventCode {
    public static final String LAUNCH_APP = "LAUNCH_APP"; // 启动应用

}
