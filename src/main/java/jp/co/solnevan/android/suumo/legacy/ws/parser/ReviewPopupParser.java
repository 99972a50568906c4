/*
 * Parses a plain-text, newline-separated response rather than JSON. Line one is YES or NO for the
 * suppress flag, lines two and three are integer thresholds, and everything after the third
 * newline is the message. Each stage that fails sets its own code, from -1000 for empty input to
 * -1004 for a missing message, and returns null at once, so the code names the first bad field.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ReviewPopupResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import calvizo.core.util.StringUtil;

/**
 *  口コミポップアップ判定WS用のレスポンスをパースするパーサ。
 *
 */
public class ReviewPopupParser implements ApiTask.Parser<ReviewPopupResponseDto> {

    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final ReviewPopupResponseDto parse(String response) {

        // レスポンスが空である場合
        if (StringUtil.isEmpty(response)) {
            // エラー
            errorCode = -1000;
            // nullを返す
            return null;
        }

        // 返り値を作成
        ReviewPopupResponseDto data = new ReviewPopupResponseDto();

        // コンテントをsplitする
        String[] resArr = response.split("\n", 4);

        // ポップアップ表示抑止フラグの解析
        if ("YES".equals(resArr[0])) {
            // The comparison is exact and case-sensitive, and the text is not normalised, so a
            // CRLF response leaves "YES\r" and falls through to -1001.
            data.suppressFlag = true;    // 抑止
        } else if ("NO".equals(resArr[0])) {
            data.suppressFlag = false;   // 非抑止
        } else {
            // エラー
            errorCode = -1001;
            // nullを返す
            return null;
        }

        // 口コミ開始ページ回数データの解析
        try {
            // A missing second line passes null, and parseInt(null) throws NumberFormatException,
            // so absence and non-numeric text both give -1002; for example
            // "YES\n3\n5\nHello\nWorld" yields 3, 5 and the message "Hello\nWorld".
            data.startThreshold = Integer.parseInt(resArr.length > 1 ? resArr[1] : null);
        } catch (NumberFormatException e) {
            // エラー
            errorCode = -1002;
            // nullを返す
            return null;
        }

        // 口コミ回答回避ページ回数データの解析
        try {
            // The same rule applies to the third line, with -1003; parseInt accepts a sign, so
            // negative values pass unchecked.
            data.declineThreshold = Integer.parseInt(resArr.length > 2 ? resArr[2] : null);
        } catch (NumberFormatException e) {
            // エラー
            errorCode = -1003;
            // nullを返す
            return null;
        }

        // ポップアップメッセージの解析
        data.message = resArr.length > 3 ? resArr[3] : null;
        // message is null when the split gives fewer than four parts; this isEmpty check rejects
        // that case and an empty fourth part.
        if (StringUtil.isEmpty(data.message)) {
            // エラー
            errorCode = -1004;
            // nullを返す
            return null;
        }

        // 返り値を返す
        return data;
    }
}
