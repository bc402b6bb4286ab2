/*
 * Counts retries and grows the timeout each time; the caller keeps trying until retry rethrows the
 * error it was given.
 */
package com.renvivex.fridayreport.util.http;

import com.renvivex.fridayreport.util.http.error.ResponseError;

/**
 * Retries up to maxNumRetries times, each time with the timeout grown by backoffMultiplier.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    private int mCurrentTimeoutMs;
    private int mCurrentRetryCount;
    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    @Override
    public void retry(ResponseError error) throws ResponseError {
        mCurrentRetryCount++;
        // Growth is additive: with multiplier 1 a 1000 ms timeout becomes 2000, then 4000.
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
        // The count is checked after the increment, so maxNumRetries of 2 allows three attempts in
        // all.
        if (mCurrentRetryCount > mMaxNumRetries) {
            throw error;
        }
    }
}
