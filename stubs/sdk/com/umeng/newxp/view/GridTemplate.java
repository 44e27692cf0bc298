/* Stand-in for the Umeng ad SDK's grid template (not served by any registry): holds the promoter list; b() would redraw it. */
package com.umeng.newxp.view;

import java.util.List;

public class GridTemplate {
    List c_3;

    void b() {
    }
}
