/*
 * Stand-in for the graph classifier of the board's native recognition library (libalphae behind
 * com.evrebex.alphae.Exlib), which smart shapes hand each finished stroke to: it classifies the
 * trajectory by its geometry into the shape classes that GraphClassifier and the board's shape
 * predictor read. A closed stroke's corners (the loop simplified, joints that hardly turn dropped)
 * make a triangle (class 21: its corners), a rectangle when its angles are near right ones (class
 * 31: its corners, clockwise from the top left) or another quadrangle (class 34); with more corners
 * it is an ellipse when every point lies near the one its extents along its axes (by its second
 * moments) give (class 0: centre, short and long axis lengths, rotation in degrees; near equal
 * axes give one diameter, a circle). A straight open stroke is the one line class (1: its two
 * ends), which the predictor draws as a line with an end arrow. Anything else (an open scribble, a
 * dot) is no shape, and the stroke stays ink. The model file is the library's own data: init only
 * checks that it is there. Its package is instrumented, so the library load is skipped.
 */
package alphae;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.evrebex.alphae.Exlib", isInAndroidSdk = false)
public class ShadowExlib {

    private static final int ELLIPSE = 0;
    private static final int LINE = 1;
    private static final int TRIANGLE = 21;
    private static final int RECTANGLE = 31;
    private static final int QUADRANGLE = 34;
    /** Points the stroke is resampled to, evenly along its length. */
    private static final int SAMPLES = 64;

    @Implementation
    protected static int InitializeGraphClassifier(String modelFile) {
        return new File(modelFile).isFile() ? 1 : 0;
    }

    /** trajectory: stroke count, each stroke's coordinate count, then every point's x and y. */
    @Implementation
    protected static int GraphClassifierPredict(float[] trajectory, double[] result) {
        int strokes = (int) trajectory[0];
        List<double[]> stroke = new ArrayList<>();
        for (int i = 1 + strokes; i + 1 < trajectory.length; i += 2) {
            stroke.add(new double[]{trajectory[i], trajectory[i + 1]});
        }
        double length = length(stroke);
        double[] box = bounds(stroke);
        double size = Math.hypot(box[2] - box[0], box[3] - box[1]);
        if (stroke.size() < 2 || size < 30) {
            return 0;
        }
        double[] first = stroke.get(0);
        double[] last = stroke.get(stroke.size() - 1);
        double gap = distance(first, last);
        if (gap > 0.2 * size) {
            // open: a line when no point strays from the line between its ends
            for (double[] p : stroke) {
                if (distanceToLine(p, first, last) > 0.06 * gap) {
                    return 0;
                }
            }
            return answer(result, LINE, first, last);
        }
        List<double[]> loop = resample(stroke, length + gap);
        List<double[]> corners = corners(loop, 0.06 * size);
        if (corners.size() == 3) {
            return answer(result, TRIANGLE, corners.toArray(new double[0][]));
        }
        if (corners.size() == 4) {
            for (int i = 0; i < 4; i++) {
                if (Math.abs(turn(corners.get((i + 3) % 4), corners.get(i), corners.get((i + 1) % 4)) - 90) > 20) {
                    return answer(result, QUADRANGLE, corners.toArray(new double[0][]));
                }
            }
            return answer(result, RECTANGLE, rectangle(corners));
        }
        // many corners: an ellipse when every point lies near the one its extents give, along its axes (second moments)
        double[] mean = new double[2];
        for (double[] p : loop) {
            mean[0] += p[0] / loop.size();
            mean[1] += p[1] / loop.size();
        }
        double sxx = 0, syy = 0, sxy = 0;
        for (double[] p : loop) {
            sxx += (p[0] - mean[0]) * (p[0] - mean[0]);
            syy += (p[1] - mean[1]) * (p[1] - mean[1]);
            sxy += (p[0] - mean[0]) * (p[1] - mean[1]);
        }
        double angle = 0.5 * Math.atan2(2 * sxy, sxx - syy);
        List<double[]> along = new ArrayList<>();
        for (double[] p : loop) {
            along.add(rotate(p, -angle));
        }
        double[] extent = bounds(along);
        double a = (extent[2] - extent[0]) / 2;
        double b = (extent[3] - extent[1]) / 2;
        double off = 0;
        for (double[] p : along) {
            off += Math.abs(Math.hypot((p[0] - extent[0] - a) / a, (p[1] - extent[1] - b) / b) - 1) / along.size();
        }
        if (!(off <= 0.08)) {
            return 0;
        }
        double[] centre = rotate(new double[]{extent[0] + a, extent[1] + b}, angle);
        if (Math.min(a, b) > 0.8 * Math.max(a, b)) {
            return answer(result, ELLIPSE, centre, new double[]{a + b, a + b}, new double[]{0, 0});
        }
        // drawn with its long axis upright, then turned by the rotation
        return answer(result, ELLIPSE, centre, new double[]{2 * Math.min(a, b), 2 * Math.max(a, b)},
                new double[]{Math.toDegrees(angle) + (a > b ? -90 : 0), 0});
    }

    /** The rectangle that the four corners stand for: its sides along their mean direction, upright when near it. */
    private static double[][] rectangle(List<double[]> corners) {
        double sin = 0, cos = 0;
        for (int i = 0; i < 4; i++) {
            double[] p = corners.get(i), q = corners.get((i + 1) % 4);
            double side = 4 * Math.atan2(q[1] - p[1], q[0] - p[0]);
            sin += Math.sin(side);
            cos += Math.cos(side);
        }
        double angle = Math.atan2(sin, cos) / 4;
        if (Math.abs(Math.toDegrees(angle)) < 10) {
            angle = 0;
        }
        List<double[]> upright = new ArrayList<>();
        for (double[] p : corners) {
            upright.add(rotate(p, -angle));
        }
        double[] box = bounds(upright);
        return new double[][]{rotate(new double[]{box[0], box[1]}, angle), rotate(new double[]{box[2], box[1]}, angle),
                rotate(new double[]{box[2], box[3]}, angle), rotate(new double[]{box[0], box[3]}, angle)};
    }

    /**
     * The corners of the closed loop: it is simplified (Douglas-Peucker, within the tolerance) from
     * its two points farthest apart, then joints that hardly turn are dropped.
     */
    private static List<double[]> corners(List<double[]> loop, double tolerance) {
        int from = 0, to = 0;
        for (int i = 0; i < loop.size(); i++) {
            for (int j = i + 1; j < loop.size(); j++) {
                if (distance(loop.get(i), loop.get(j)) > distance(loop.get(from), loop.get(to))) {
                    from = i;
                    to = j;
                }
            }
        }
        List<double[]> corners = new ArrayList<>();
        simplify(loop, from, to, tolerance, corners);
        simplify(loop, to, from + loop.size(), tolerance, corners);
        for (boolean dropped = true; dropped && corners.size() > 2; ) {
            dropped = false;
            for (int i = 0; i < corners.size() && corners.size() > 2; i++) {
                int n = corners.size();
                if (turn(corners.get((i + n - 1) % n), corners.get(i), corners.get((i + 1) % n)) > 150) {
                    corners.remove(i);
                    dropped = true;
                }
            }
        }
        return corners;
    }

    /** Adds the corners from index from (inclusive) to index to (exclusive), the loop's indices taken round. */
    private static void simplify(List<double[]> loop, int from, int to, double tolerance, List<double[]> corners) {
        double[] start = loop.get(from % loop.size());
        double[] end = loop.get(to % loop.size());
        int farthest = -1;
        double most = tolerance;
        for (int i = from + 1; i < to; i++) {
            double d = distanceToLine(loop.get(i % loop.size()), start, end);
            if (d > most) {
                most = d;
                farthest = i;
            }
        }
        if (farthest < 0) {
            corners.add(start);
            return;
        }
        simplify(loop, from, farthest, tolerance, corners);
        simplify(loop, farthest, to, tolerance, corners);
    }

    /** The angle at b between the sides to a and c, in degrees (180: straight on). */
    private static double turn(double[] a, double[] b, double[] c) {
        double d = Math.atan2(a[1] - b[1], a[0] - b[0]) - Math.atan2(c[1] - b[1], c[0] - b[0]);
        d = Math.abs(Math.toDegrees(d)) % 360;
        return d > 180 ? 360 - d : d;
    }

    /** The closed loop through the points, at SAMPLES points evenly along its length. */
    private static List<double[]> resample(List<double[]> points, double length) {
        List<double[]> closed = new ArrayList<>(points);
        closed.add(points.get(0));
        List<double[]> samples = new ArrayList<>();
        double step = length / SAMPLES;
        double along = 0;
        for (int i = 1; i < closed.size() && samples.size() < SAMPLES; i++) {
            double[] p = closed.get(i - 1), q = closed.get(i);
            double d = distance(p, q);
            while (d > 0 && along <= d && samples.size() < SAMPLES) {
                samples.add(new double[]{p[0] + (q[0] - p[0]) * along / d, p[1] + (q[1] - p[1]) * along / d});
                along += step;
            }
            along -= d;
        }
        return samples;
    }

    private static double length(List<double[]> points) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        return length;
    }

    private static double[] bounds(List<double[]> points) {
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] p : points) {
            box[0] = Math.min(box[0], p[0]);
            box[1] = Math.min(box[1], p[1]);
            box[2] = Math.max(box[2], p[0]);
            box[3] = Math.max(box[3], p[1]);
        }
        return box;
    }

    private static double distance(double[] p, double[] q) {
        return Math.hypot(q[0] - p[0], q[1] - p[1]);
    }

    private static double distanceToLine(double[] p, double[] a, double[] b) {
        double length = distance(a, b);
        if (length == 0) {
            return distance(p, a);
        }
        return Math.abs((b[0] - a[0]) * (a[1] - p[1]) - (a[0] - p[0]) * (b[1] - a[1])) / length;
    }

    private static double[] rotate(double[] p, double angle) {
        return new double[]{p[0] * Math.cos(angle) - p[1] * Math.sin(angle), p[0] * Math.sin(angle) + p[1] * Math.cos(angle)};
    }

    /** The class, then the count of coordinates, then the points' x and y: what GraphClassifier reads. */
    private static int answer(double[] result, int shape, double[]... points) {
        result[0] = shape;
        result[1] = 2 * points.length;
        for (int i = 0; i < points.length; i++) {
            result[2 + 2 * i] = points[i][0];
            result[3 + 2 * i] = points[i][1];
        }
        return 1;
    }
}
