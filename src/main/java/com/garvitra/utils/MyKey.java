/*
 * Loads the native library xft when the class loads; getKey is implemented in native code.
 */
package com.garvitra.utils;

public class MyKey {

    static {
        System.loadLibrary("xft");
    }

    public native String getKey();
}
