package com.fenranor.maxme.model;

public class MaxCameraInfo
{
    public enum MaxCameraType
    {
        UNKNOWN_DEVICE(-1),   /// The deviceType was unknown.
        BACK_CAMERA(0),       /// The deviceType was back facing camera.
        FRONT_FACING_CAMERA(1),   /// The deviceType was front facing camera.
        EXTERNAL_CAMERA(2);        /// The deviceType was external camera.

        private int value;

        private MaxCameraType(int index) {
            this.value = index;
        }

        /**
         * Only -1, 0 and 1 map to their own constants. Every other code, such as 5 or -2, returns
         * EXTERNAL_CAMERA rather than UNKNOWN_DEVICE.
         */
        public static MaxCameraType getEnum(int index) {
            switch (index) {
                case -1:
                    return UNKNOWN_DEVICE;
                case 0:
                    return BACK_CAMERA;
                case 1:
                    return FRONT_FACING_CAMERA;
                default:
                    return EXTERNAL_CAMERA;
            }
        }
    }

    public int index;
    public MaxCameraType type;
};
