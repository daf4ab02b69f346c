/*
 * Stand-in for the game's native library (libcocos2dcpp.so), which is not in this project. It
 * implements every native method of org.cocos2dx.cpp.AppActivity: each call writes its name and
 * arguments to the log (android.util.Log, tag "Game"); getBannerPositonYJNI answers 0.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, text));
}

#define CALLBACK(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_##name(JNIEnv *env, jclass cls) { say(env, #name); }

CALLBACK(stopAppOpenAdJNI)
CALLBACK(adMobCloseAppOpenShowAdJNI)
CALLBACK(adMobCloseAppOpenNotShowAdJNI)
CALLBACK(rewerdAdNativeCloseAdsComplited)
CALLBACK(rewerdAdNativeCloseAdsNotComplited)
CALLBACK(adMobNotShowInterstitialAdJNI)
CALLBACK(adMobCloseInterstitialAdJNI)
CALLBACK(adMobShowInterstitialAdJNI)
CALLBACK(adMobNotShowRewardAdJNI)
CALLBACK(adMobCloseRewardAdJNI)
CALLBACK(adMobShowRewardAdJNI)
CALLBACK(fetchCoinfgJNI)

JNIEXPORT jfloat JNICALL Java_org_cocos2dx_cpp_AppActivity_getBannerPositonYJNI(JNIEnv *env, jclass cls)
{
    say(env, "getBannerPositonYJNI");
    return 0;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_playGameResultRank(JNIEnv *env, jclass cls,
    jlong rank, jlong allRankNum, jlong score)
{
    char text[96];
    snprintf(text, sizeof text, "playGameResultRank(%lld, %lld, %lld)", (long long) rank, (long long) allRankNum,
        (long long) score);
    say(env, text);
}
