package com.evrebex.synevel.libanalyze;

public final class R {
    private R() { }

    public static final class string {
        private string() { }

        public static final int unknown_app_name = 2131691037;

        public static final int app_name = 2131689525;

        public static final int error_application_crash = 2131689832;

        public static final int touch_type_cap_emr;

        public static final int touch_type_ir;

        public static final int touch_type_ir_emr;

        static {
            touch_type_cap_emr = 2131691032;
            touch_type_ir = 2131691033;
            touch_type_ir_emr = 2131691034;
        }
    }
}
