package com.evrebex.synevel.module;

/**
 * Stub R File
 */
public final class R {

    private R() {
    }

    /**
     * Stub string resource
     */
    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f0f0035;
    }
}
