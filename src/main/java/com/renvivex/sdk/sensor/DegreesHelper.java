/*
 * Turns accelerometer X/Y and gyroscope Z into a tilt angle from 0 to 90 degrees. It smooths the
 * accelerometer with a low-pass filter that weakens as rotation speeds up. It then holds back fast
 * jumps and small reversals of direction, and finally snaps angles near either edge to 0 or 90.
 */
package com.renvivex.sdk.sensor;

import com.renvivex.sdk.util.LogUtil;

public class DegreesHelper {
    private boolean increasing;
    private long lastTimestamp;
    private float lastDegrees;
    private int screenRotation; // 为3时角度取其余角

    public DegreesHelper(int rotation) {
        screenRotation = rotation;
    }

    private float[] filteredAcceleration = {0, 0};

    private float computeAlpha(float gz) {
        float alpha;
        float maxG = 30.517578f;// 角速度上限
        gz = Math.min(Math.abs(gz), maxG);
        // Examples: gz 0 gives alpha 0.8, gz 15.258789 gives 0.4, and gz at the cap gives 0, where
        // the filter simply follows the raw input.
        alpha = 0.8f - gz / 38.146973f;
        alpha = Math.max(0, alpha);
        return alpha;
    }

    private float computeDegrees(float ax, float ay, float gz) {
        float alpha = computeAlpha(gz);
        filteredAcceleration[0] = alpha * filteredAcceleration[0] + (1 - alpha) * ax;
        filteredAcceleration[1] = alpha * filteredAcceleration[1] + (1 - alpha) * ay;
        // atan limits the angle to -90..90. If both filtered values are 0, the ratio and the angle
        // are NaN.
        float degrees = (float) Math.toDegrees(Math.atan(filteredAcceleration[0] / filteredAcceleration[1]));

        // 以45度为界

        if (degrees < 0) {
            if (Math.abs(degrees) > 45) {
                degrees = 90;
            } else {
                degrees = 0;
            }
        }

        if (3 == screenRotation) {
            degrees = 90 - Math.abs(degrees);
        }

        return degrees;
    }

    public float updateDegrees(float ax, float ay, float gz, long timestamp) {
        float degrees = computeDegrees(ax, ay, gz);

        // A change of 3 degrees or more within 120,000,000 timestamp units (120 ms for nanosecond
        // sensor timestamps) is held at the last angle.
        if (Math.abs(degrees - lastDegrees) >= 3 && timestamp - lastTimestamp < 120000000) {
            return clampDegrees(lastDegrees);
        }

        // After a rise of 3 or more the flag is false, so small drops are held; after a fall it is
        // true, so small rises are held. Example: last angle 40 after a rise, then 41.5 passes,
        // then 40 returns 41.5.
        if (increasing) {
            if (degrees - lastDegrees > 0 && degrees - lastDegrees < 3) {
                return clampDegrees(lastDegrees);
            }
        } else {
            if (degrees - lastDegrees < 0 && degrees - lastDegrees > -3) {
                return clampDegrees(lastDegrees);
            }
        }

        if (degrees - lastDegrees >= 3) {
            increasing = false;
        } else if (degrees - lastDegrees <= -3) {
            increasing = true;
        }
        lastDegrees = degrees;
        lastTimestamp = timestamp;
        return clampDegrees(degrees);
    }

    private float clampDegrees(float degrees) {
        LogUtil.debug("DegreesHelper", "degress: " + degrees);
        if (degrees <= 5) {
            degrees = 0;
        } else if (degrees >= 85) {
            degrees = 90;
        }
        return degrees;
    }
}
