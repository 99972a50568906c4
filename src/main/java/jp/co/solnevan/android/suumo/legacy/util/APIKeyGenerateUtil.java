/*
 * Builds a request key as the lowercase hex SHA-1 of a secret followed by a timestamp, and
 * supplies the current time in whole epoch seconds for that timestamp.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

public class APIKeyGenerateUtil {
	public static String sha1Hex(String body) {
		MessageDigest messageDigest;

		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
			messageDigest.update(body.getBytes());
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

		byte[] resultBytes = messageDigest.digest();
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < messageDigest.digest().length; i++) {
			// Pads bytes below 0x10 so each byte yields two hex digits, e.g. 0x0a gives "0a"
			// rather than "a", for 40 characters in all.
			if ((resultBytes[i] & 0xff) < 0x10) {
				result.append("0" + Integer.toHexString((0xFF & resultBytes[i])));
			} else {
				result.append(Integer.toHexString(0xFF & resultBytes[i]));
			}
		}

		return result.toString();
	}

	public static String createApiKey(long ts, String production_secret) {
		// The timestamp is appended in decimal, so secret "s" with ts 42 hashes the text "s42".
		return sha1Hex(new StringBuffer(production_secret).append(ts).toString());
	}

	public static long currentTimeSeconds() {
		Calendar cal = Calendar.getInstance(Locale.JAPAN);
		// The locale changes no epoch value; integer division drops the milliseconds, e.g. 1999 ms
		// gives 1.
		return (cal.getTimeInMillis() / 1000L);
	}
}
