/* Stand-in for the native engine libScribbleWormBase: every native method that the Java side
 * declares, each printing one line that names the call and its arguments, and doing nothing else. */
#include <jni.h>
#include <stdio.h>

#define SW(name) JNICALL Java_raldalia_scribblewormbase_SWEngineInterface_##name
#define YRG(name) JNICALL Java_raldalia_scribblewormbase_YrgEngineInterface_##name
#define SAY(...) (printf(__VA_ARGS__), printf("\n"), fflush(stdout))
#define OBJ(o) ((o) ? "object" : "null")

JNIEXPORT void SW(launchSWApp)(JNIEnv *env, jobject self, jint width, jint height, jstring path,
                               jobject yrgInterface, jobject adHandler, jint supportsES2)
{
  const char *chars = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
  SAY("launchSWApp(%d, %d, %s, %s, %s, %d)", width, height, chars ? chars : "null",
      OBJ(yrgInterface), OBJ(adHandler), supportsES2);
  if (chars)
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void SW(runSWFrame)(JNIEnv *env, jobject self) { SAY("runSWFrame()"); }
JNIEXPORT void SW(handleJavaPause)(JNIEnv *env, jobject self) { SAY("handleJavaPause()"); }
JNIEXPORT void SW(handleJavaResume)(JNIEnv *env, jobject self) { SAY("handleJavaResume()"); }
JNIEXPORT void SW(handleJavaShutdown)(JNIEnv *env, jobject self) { SAY("handleJavaShutdown()"); }
JNIEXPORT void SW(handleBackPressed)(JNIEnv *env, jobject self) { SAY("handleBackPressed()"); }

JNIEXPORT void SW(handleTouchStart)(JNIEnv *env, jobject self, jint id)
{
  SAY("handleTouchStart(%d)", id);
}

JNIEXPORT void SW(handleTouchPos)(JNIEnv *env, jobject self, jint id, jfloat x, jfloat y)
{
  SAY("handleTouchPos(%d, %g, %g)", id, x, y);
}

JNIEXPORT void SW(handleTouchEnd)(JNIEnv *env, jobject self, jint id)
{
  SAY("handleTouchEnd(%d)", id);
}

JNIEXPORT void SW(handleAcceleration)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat z)
{
  SAY("handleAcceleration(%g, %g, %g)", x, y, z);
}

JNIEXPORT void YRG(onAdActivation)(JNIEnv *env, jobject self) { SAY("onAdActivation()"); }
JNIEXPORT void YRG(onAdDeactivation)(JNIEnv *env, jobject self) { SAY("onAdDeactivation()"); }

JNIEXPORT void YRG(handleTextureLoadConfirmed)(JNIEnv *env, jobject self, jint id,
                                               jint internalFormat, jint width, jint height)
{
  SAY("handleTextureLoadConfirmed(%d, %d, %d, %d)", id, internalFormat, width, height);
}

JNIEXPORT void YRG(handleFileLoaded)(JNIEnv *env, jobject self, jbyteArray data,
                                     jlong dataAddress, jlong callbackAddress)
{
  if (data)
    SAY("handleFileLoaded(%d bytes, %lld, %lld)", (int) (*env)->GetArrayLength(env, data),
        (long long) dataAddress, (long long) callbackAddress);
  else
    SAY("handleFileLoaded(null, %lld, %lld)", (long long) dataAddress, (long long) callbackAddress);
}
