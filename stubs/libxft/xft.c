/*
 * Stand-in for the app's native key library libxft (MyKey.getKey). The real key is the API
 * server's secret and is not part of this source; this stand-in gives an empty key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_garvitra_utils_MyKey_getKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
