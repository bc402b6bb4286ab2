/*
 * Runs background work on an AsyncTask and tells an optional Callback2 whether the task finished
 * or was cancelled.
 */
package com.syviza.libeasinote.util;

import android.os.AsyncTask;

public class CallbackTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected boolean mIsShowing;
    protected Callback2 mCallback;

    public CallbackTask(Callback2 callback) {
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Result doInBackground(Params... os) {
        // throw null raises a NullPointerException, so this base version yields no result and the
        // work must come from an override.
        throw null;
    }


    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        done(false);
    }

    @Override
    protected void onCancelled(Result result) {
        super.onCancelled(result);
        done(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        done(true);
    }


    /**
     * A null callback means completion is silently ignored; true marks cancellation and false a
     * normal finish.
     */
    private void done(boolean cancelled) {
        if (mCallback != null) {
            mCallback.done(cancelled);
        }
    }

    public static interface Callback2 {
        void done(boolean cancelled);
    }
}
