/*
 * Writes a message to the Android log at a level chosen by a numeric code. Messages are cut into
 * pieces of at most 4000 characters, and each piece is written by its own log call.
 */
package app.log2;

import android.util.Log;

public class LogPrinter {

    public static void printChunked(int type, String tag, String msg) {
        int index = 0;
        int maxLength = 4000;
        // For example, a 9500-character message gives countOfSub 2, so characters 0–3999 and
        // 4000–7999 print, then the 1500-character rest; an exact multiple such as 8000 ends with
        // an empty piece.
        int countOfSub = msg.length() / maxLength;
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + maxLength);
                printLine(type, tag, sub);
                index += maxLength;
            }
            printLine(type, tag, msg.substring(index, msg.length()));
        } else {
            printLine(type, tag, msg);
        }
    }

    private static void printLine(int type, String tag, String sub) {
        // Codes 1 to 6 map to verbose, debug, info, warn, error and wtf; any other code prints
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            default:
                break;
        }
    }
}
