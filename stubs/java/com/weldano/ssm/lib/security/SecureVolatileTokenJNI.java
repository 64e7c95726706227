// Stand-in (stubs/java) for the SSM library's native token generator, in plain Java; see the class comment.
package com.weldano.ssm.lib.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the SSM library's native token generator (a JNI library that is not to be had
 * here, and no Android native library loads on the JVM): plain Java with the members the library
 * calls. generateSVT gives a volatile token for a package: the hex SHA-256 of the package name and
 * the current time window of expirationTimeMinutes, outputLen characters long. The library passes
 * the token, its lifetime and its length to the SSM service when it binds.
 */
public class SecureVolatileTokenJNI {
	public static String expirationTimeMinutes = "10";
	public static int outputLen = 64;

	public static String generateSVT(String packageName) {
		long window = System.currentTimeMillis() / (Long.parseLong(expirationTimeMinutes) * 60000L);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((packageName + ":" + window).getBytes(StandardCharsets.UTF_8));
			StringBuilder token = new StringBuilder();
			for (byte b : digest) {
				token.append(String.format("%02x", b));
			}
			return token.substring(0, outputLen);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
