package com.evrebex.synevel.platform;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = com.evrebex.synevel.module.R.string.app_name;                //app_name
        public static final int error_application_crash = 0x7f0f0168;                               //error_application_crash
        public static final int unknown_app_name = 0x7f0f061d;                                      //unknown_app_name
    }
}
