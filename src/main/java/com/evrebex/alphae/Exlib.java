/*
 * Declares native entry points into the alphae library, which the static block loads the first
 * time the class is used. Each model has initialize, uninitialize and predict calls.
 * GraphClassifier treats a return value above zero as success.
 */
package com.evrebex.alphae;

abstract class Exlib {

    static {
        System.loadLibrary("alphae");
    }

    public static native int InitializeGraphClassifier(String model_file);

    public static native int UninitializeGraphClassifier();

    public static native int GraphClassifierPredict(float[] trajectory_in, double[] predict_result);

    public static native int InitializeAlphaClassifier(String model_file);

    public static native int UninitializeAlphaClassifier();

    public static native int AlphaClassifierPredict(float[] trajectory_in, int[] predict_result, int window_size,
                                                    int shift_size);
}
