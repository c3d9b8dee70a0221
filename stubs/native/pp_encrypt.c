/*
 * Stand-in for PP's libpp_encrypt.so, the native half of cn.pp.pwdkeyboard.InitKeyboard, not that
 * library: a 128-bit key is drawn from /dev/urandom when the library is loaded. encryptPin masks
 * each newly typed digit with the key stream byte of its place; encrypt and encryptText encrypt
 * the bytes they get with XTEA (CBC, zero IV, PKCS#7 padding) under the key and give them as hex.
 * The same input gives the same output within one load of the library.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

static uint32_t key[4];
static unsigned char stream[8];

static void xtea(uint32_t v[2])
{
	uint32_t v0 = v[0], v1 = v[1], sum = 0;
	for (int i = 0; i < 32; i++) {
		v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + key[sum & 3]);
		sum += 0x9E3779B9;
		v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + key[(sum >> 11) & 3]);
	}
	v[0] = v0;
	v[1] = v1;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	FILE *random = fopen("/dev/urandom", "rb");
	size_t got = random ? fread(key, 1, sizeof key, random) : 0;
	if (random)
		fclose(random);
	if (got != sizeof key)
		return JNI_ERR;
	uint32_t block[2] = { 0x50494E00, 0 };
	xtea(block);
	for (int i = 0; i < 8; i++)
		stream[i] = (unsigned char) (block[i / 4] >> (8 * (i % 4)));
	return JNI_VERSION_1_6;
}

/* The filled part of the buffer ends at its last non-zero byte (a typed digit is never 0). */
JNIEXPORT jbyteArray JNICALL Java_cn_pp_pwdkeyboard_InitKeyboard_encryptPin(JNIEnv *env, jobject self, jbyteArray buffer, jint count)
{
	jsize length = (*env)->GetArrayLength(env, buffer);
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	jsize end = length;
	while (end > 0 && bytes[end - 1] == 0)
		end--;
	if (count < 0 || count > end || count > 8)
		count = 0;
	jbyte out[8];
	for (jsize i = 0; i < count; i++) {
		jsize place = end - count + i;
		out[i] = (jbyte) (bytes[place] ^ stream[place % 8]);
	}
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
	jbyteArray result = (*env)->NewByteArray(env, count);
	(*env)->SetByteArrayRegion(env, result, 0, count, out);
	return result;
}

static jstring encrypt(JNIEnv *env, jbyteArray input)
{
	jsize length = (*env)->GetArrayLength(env, input);
	jsize padded = (length / 8 + 1) * 8;
	unsigned char *data = malloc(padded);
	char *hex = malloc(padded * 2 + 1);
	(*env)->GetByteArrayRegion(env, input, 0, length, (jbyte *) data);
	for (jsize i = length; i < padded; i++)
		data[i] = (unsigned char) (padded - length);
	uint32_t chain[2] = { 0, 0 };
	for (jsize at = 0; at < padded; at += 8) {
		for (int i = 0; i < 2; i++)
			chain[i] ^= (uint32_t) data[at + 4 * i] << 24 | (uint32_t) data[at + 4 * i + 1] << 16
				| (uint32_t) data[at + 4 * i + 2] << 8 | data[at + 4 * i + 3];
		xtea(chain);
		snprintf(hex + 2 * at, 17, "%08x%08x", chain[0], chain[1]);
	}
	jstring result = (*env)->NewStringUTF(env, hex);
	free(data);
	free(hex);
	return result;
}

JNIEXPORT jstring JNICALL Java_cn_pp_pwdkeyboard_InitKeyboard_encrypt(JNIEnv *env, jobject self, jbyteArray encryptedPin)
{
	return encrypt(env, encryptedPin);
}

JNIEXPORT jstring JNICALL Java_cn_pp_pwdkeyboard_InitKeyboard_encryptText(JNIEnv *env, jobject self, jbyteArray text)
{
	return encrypt(env, text);
}
