/*
 * Passes the response string through unchanged and always reports error code 0, for calls whose
 * body needs no parsing.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * レスポンスのテキストをそのまま戻すだけのパーサ。
 *
 */
public class TextParser implements ApiTask.Parser<String> {

    @Override
    public final String parse(String response) {
        return response;
    }

    @Override
    public final int getErrorCode() {
        return 0;
    }

}
