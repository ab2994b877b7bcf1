/*
 * Small helpers for XML pull parsing: building an error message prefixed with the parser's
 * position, classifying event codes, and logging errors.
 */
package app.xmlutil;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseUtils {
    public static String appendErrorLocation(XmlPullParser xmlPullParser, StringBuilder sb, String message) {
        // Appends to the caller's builder, so anything already in it stays in front of the
        // returned text.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    public static boolean isSkippableEvent(int eventCode) {
        // Codes 1, 2 and 3 return false, 4 and 5 return true, and any other code throws
        // NullPointerException through throw null.
        if (eventCode == 1) {
            return false;
        }
        if (eventCode == 2) {
            return false;
        }
        if (eventCode == 3) {
            return false;
        }
        if (eventCode == 4) {
            return true;
        }
        if (eventCode == 5) {
            return true;
        }
        throw null;
    }

    public static void logError(String message, Throwable throwable, String tag) {
        Log.e(tag, message + throwable);
    }
}
