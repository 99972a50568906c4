/*
 * Ignores the response body, always returning an empty string, and always reports error code 0.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

public class BeaconParser implements ApiTask.Parser<String> {
    @Override
    public final Object parse(String response) {
        return "";
    }

    @Override
    public final int getErrorCode() {
        return 0;
    }
}
