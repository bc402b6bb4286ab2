package com.evrebex.synevel.mau.hal.sdk;

/**
 * A class used to represent any resources you are going to add to the library project.
 * If you had an image file in the res folders called "my_image", you could access it
 * like this: R.drawable.my_image. You must have the same name and type!
 */
public final class R {
    private R() {
        // Prevent class instantization
    }

    public final static class string {

        public static final int app_name = 2131689525;

        private string() {
            // Prevent class instantization
        }
    }
}
