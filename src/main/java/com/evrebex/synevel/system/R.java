package com.evrebex.synevel.system;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int error_application_crash = 0x7f0f0168;
        public static final int unknown_app_name = 0x7f0f061d;
    }
}
