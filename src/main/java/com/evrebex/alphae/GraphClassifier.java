/*
 * Process-wide singleton that copies a graph model from assets, initializes the native graph
 * classifier with its absolute path, and turns each trajectory into a shape type plus a list of
 * points. classify is synchronized because every call shares one result buffer that the native
 * code writes into. If the native call fails, or reports more coordinates than the buffer can
 * hold, the result is shape type -1 with an empty list.
 */
package com.evrebex.alphae;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GraphClassifier extends AbstractClassifier {

    private static volatile GraphClassifier instance;

    public static GraphClassifier getInstance(Context context) {
        // This fast path takes no lock, and volatile makes a published instance visible. The
        // second null check inside the lock keeps two threads from both constructing.
        if (instance != null) {
            return instance;
        }

        synchronized (GraphClassifier.MODEL) {
            if (instance == null) {
                // Keeps the application context rather than the one passed in, which may be
                // short-lived.
                instance = new GraphClassifier(context.getApplicationContext());
            }
        }
        return instance;
    }

    private static final String MODEL = "graph_model_0_3_2_3.pb";

    // [0] shape type, [1] coordinate count, then x/y pairs
    private final double[] resultBuffer = new double[20];

    private GraphClassifier(Context context) {
        super(context, MODEL);
        String modelFile = new File(modelDir, MODEL).getAbsolutePath();
        if (Exlib.InitializeGraphClassifier(modelFile) <= 0) {
            throw new RuntimeException("Fail to init GraphClassifier");
        }
    }

    public synchronized Result2 classify(float[] inTrajectory) {
        if (isStopped()) throw new IllegalStateException("classifier already stopped");
        Preconditions.checkNotNull(inTrajectory, "inTrajectory should not be null");

        boolean success = Exlib.GraphClassifierPredict(inTrajectory, resultBuffer) > 0;
        if (!success) {
            return new Result2(-1, Collections.emptyList());
        }

        int shapeType = (int) resultBuffer[0];
        int count = (int) resultBuffer[1];
        List<PointF> points;
        // count must be below 18, the slots after the two header values. For example, count 6
        // reads indices 2 to 7 as three (x, y) points.
        if (count < resultBuffer.length - 2) {
            points = new ArrayList<>(count / 2);
            for (int i = 2; i < count + 2; i += 2) {
                points.add(new PointF((float) resultBuffer[i], (float) resultBuffer[i + 1]));
            }
            return new Result2(shapeType, points);
        }

        Log.e("GraphClassifier", "predict: pointer count exceed limit of buffer, count = " + count);
        Log.e("GraphClassifier", "predict: inTrajectory = " + Arrays.toString(inTrajectory));

        return new Result2(-1, Collections.emptyList());
    }

    public static class Result2 {

        public final int shapeType;
        public final List<PointF> points;

        private Result2(int shapeType, List<PointF> points) {
            this.shapeType = shapeType;
            this.points = points;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "shapeType=" + shapeType +
                    ", points=" + points +
                    '}';
        }
    }
}
