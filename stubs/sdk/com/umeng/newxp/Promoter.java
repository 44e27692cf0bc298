/* Stand-in for the Umeng ad SDK's promoter record (not served by any registry): fields only. */
package com.umeng.newxp;

public class Promoter {
    public String title;
    public String ad_words;
    public String icon;
    public String url;
    public String price;
    public String app_package_name;
    public int landing_type;
    public int new_tip;
    public long size;

    /** URL schemes a promoter can land on. */
    public enum a {
        TEL
    }
}
