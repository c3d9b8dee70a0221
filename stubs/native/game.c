/*
 * Stand-in for the game's native half (the engine's share hook), not the game itself: when
 * ShareJNI reports a completed share, the engine counts it and tells the game's activity (the one
 * the game created ShareJNI with), whose result line shows it.
 */
#include <jni.h>
#include <stdio.h>

static int shares;

JNIEXPORT void JNICALL Java_com_norleza_jlws_share_ShareJNI_shareSuccessCallBack(JNIEnv *env, jclass shareJNI)
{
	char text[64];
	jfieldID field = (*env)->GetStaticFieldID(env, shareJNI, "activity", "Landroid/app/Activity;");
	jobject activity = field ? (*env)->GetStaticObjectField(env, shareJNI, field) : NULL;
	if (activity == NULL)
		return;
	jmethodID showResult = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity), "showResult", "(Ljava/lang/String;)V");
	if (showResult == NULL)
		return;
	shares++;
	snprintf(text, sizeof text, "share: success reached the game's native side (%d)", shares);
	(*env)->CallVoidMethod(env, activity, showResult, (*env)->NewStringUTF(env, text));
}
