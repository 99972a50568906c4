/*
 * Ignores the logout response body: parse always returns null and getErrorCode always returns 0.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

public class LogoutParser implements ApiTask.Parser<Void> {

	@Override
	public final int getErrorCode() {
		return 0;
	}

	@Override
	public final Object parse(String result) {
		return null;
	}

}
