/* Stand-in for the Alipay SDK's result parser (not served by any registry): a() gives the memo. */
package com.alipay.android.a;

public class a {
    private final String memo;

    public a(String result) {
        String memo = null;
        int start = result == null ? -1 : result.indexOf("memo={");
        if (start >= 0) {
            start += "memo={".length();
            int end = result.indexOf('}', start);
            memo = end >= 0 ? result.substring(start, end) : result.substring(start);
        }
        this.memo = memo;
    }

    /** The text inside memo={...}, or null when the result has no memo. */
    public String a() {
        return memo;
    }
}
