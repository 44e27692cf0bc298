/* Stand-in for the Umeng SDK's formatting helper (not served by any registry). */
package com.umeng.common.util;

import android.content.Context;
import android.text.format.Formatter;

public class g {
    /** A byte count as readable text, e.g. "1.2 MB". */
    public static String a(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
