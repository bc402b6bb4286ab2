/*
 * Fetches an update description with an HTTP GET on a background AsyncTask and reports the outcome
 * to a single listener. checkUpdate starts a fresh CheckTask. Its doInBackground reads the body
 * through readStream and uses Gson to parse 2xx bodies as Update and 4xx bodies as MengYouError.
 * It records the result in the task's update, error and timedOut fields. onPostExecute then reads
 * those fields and calls at most one listener method, preferring update, then error, then timeout.
 */
package com.evrebex.myou.update.network;

import app.utils.ErrorFormatter;
import app.utils.Logger;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evrebex.myou.update.model.MengYouError;
import com.evrebex.myou.update.model.Update;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class UpdateChecker {
    /**
     * May be null, in which case the request still runs but its result is not delivered.
     */
    private UpdateListener listener;

    /**
     * Called from onPostExecute, so on the UI thread rather than the network thread.
     */
    public interface UpdateListener {
        void onUpdate(Update update);

        void onError(MengYouError error);

        void onTimeout();
    }

    public UpdateChecker(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps its outcome in fields rather than in the returned value; doInBackground writes them
     * and onPostExecute reads them, and AsyncTask runs the latter only after the former finishes.
     */
    private class CheckTask extends AsyncTask<URL, String, Object> {
        private Update update;
        private MengYouError error;
        private boolean timedOut;

        @Override
        protected Object doInBackground(URL... params) {
            InputStream is = null;
            String content = "";
            // Stays -1 in the log when the request fails before a status arrives.
            int responseCode = -1;

            try {
                URL updateUrl = params[0];
                Logger.logDebug("request : \n " + updateUrl);
                HttpURLConnection conn = (HttpURLConnection) updateUrl.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                responseCode = conn.getResponseCode();
                Logger.logDebug("responseCode" + responseCode);
                // Groups codes by hundreds: 204 gives 2 and 404 gives 4, while 500 gives 5 and -1
                // gives 0, both falling to default.
                switch (responseCode / 100) {
                    case 2:
                        is = new BufferedInputStream(conn.getInputStream());
                        content = readStream(is);
                        try {
                            update = new Gson().fromJson(content, Update.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            error = new MengYouError(responseCode, content);
                        }
                        // Gson can return null instead of throwing, for example on an empty body,
                        // so this makes a 2xx response end with either update or error set.
                        if (update == null && error == null) {
                            error = new MengYouError(responseCode, content);
                        }
                        break;
                    case 4:
                        is = new BufferedInputStream(conn.getErrorStream());
                        content = readStream(is);
                        try {
                            error = new Gson().fromJson(content, MengYouError.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            error = new MengYouError(responseCode, content);
                        }
                        // Same null guard as the 2xx branch, so a 4xx response always leaves error
                        // set.
                        if (error == null) {
                            error = new MengYouError(responseCode, content);
                        }
                        break;
                    default:
                        // Any other class, including 3xx and 5xx, reports only the code with empty
                        // content.
                        error = new MengYouError(responseCode, "");//Unknown error.
                }
            } catch (IllegalStateException e) {
                Logger.logError("IllegalStateException" + ErrorFormatter.format(e));
                error = new MengYouError(-1, "IllegalStateException");
            } catch (SocketTimeoutException e) {
                Logger.logError("IllegalStateException" + ErrorFormatter.format(e));
                e.printStackTrace();
                timedOut = true;
            } catch (MalformedURLException e) {
                Logger.logError("IllegalStateException" + ErrorFormatter.format(e));
                error = new MengYouError(-1, "MalformedURLException");
            } catch (IOException e) {
                Logger.logError("IllegalStateException" + ErrorFormatter.format(e));
                error = new MengYouError(-1, "IOException");
            } finally {
                // Runs on every path, logging the code and content received, or -1 and empty
                // content when nothing arrived.
                Logger.logDebug("response : \n httpCode=" + responseCode + ", content=" + content);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The outcome lives in the fields, so the return value carries nothing.
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(update);
            // Update takes priority over error, and error over timeout; if none of the three is
            // set, no callback fires.
            if (listener != null) {
                if (update != null) {
                    listener.onUpdate(update);
                } else if (error != null) {
                    listener.onError(error);
                } else if (timedOut) {
                    listener.onTimeout();
                }
            }

        }
    }

    /**
     * Decodes the whole stream as UTF-8 in 1024-char chunks until read returns -1. On an I/O error
     * it logs and returns whatever was read so far, possibly an empty string. Closing the reader
     * also closes in.
     */
    private String readStream(InputStream in) {
        Reader reader;
        char[] rawBuffer = new char[1024];
        StringBuilder contents = new StringBuilder();
        try {
            reader = new InputStreamReader(in, "UTF-8");
            try {
                for (; ; ) {
                    int readCount = reader.read(rawBuffer, 0, rawBuffer.length);
                    if (readCount < 0) {
                        break;
                    }
                    contents.append(rawBuffer, 0, readCount);
                }
            } finally {
                reader.close();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents.toString();
    }


    /**
     * Creates a new task on each call because an AsyncTask instance can execute only once; the
     * call returns at once and the result arrives through the listener.
     */
    public void checkUpdate(URL updateUrl) {
        new CheckTask().execute(updateUrl);
    }

}
