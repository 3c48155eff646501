/*
 * Hashes text with SHA-1 over its UTF-8 bytes and writes the digest as hex. The file upload
 * handler's stored names match this hash.
 */
package org.apache.struts.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Util {

	/**
	 * The SHA-1 digest of the text's UTF-8 bytes, as 40 lower-case hex digits.
	 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// The mask keeps each byte in 0 to 255, and %02x pads it to two digits, so byte
				// 0x0a prints as 0a.
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
