/*
 * Stand-in for the debug runtime that the AIDE IDE adds to the builds it makes, which hands logcat
 * to the IDE. There is no IDE here, so it does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String idePackage) {}
}
