/*
 * Holds the result of a property inquiry submission, with request info, success and error counts,
 * and success and error strings; toString formats them as one labelled line each.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.a_2;

/**
 * 物件問い合わせのレスポンス
 */
public class InquiryResponseDto {
	@a_2("request_info") public RequestInfo requestInfo;
	@a_2("result") public Result result;
	@a_2("success") public String success;
	@a_2("error") public String error;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("レスポンス内容\n");
		sb.append("requestNo=").append(requestInfo == null ? "none" : requestInfo.requestNo).append("\n");
		sb.append("successNum=").append(result == null ? "none" : result.successNum).append("\n");
		sb.append("errorNum=").append(result == null ? "none" : result.errorNum).append("\n");
		sb.append("resultCd=").append(result == null ? "none" : result.resultCd).append("\n");
		sb.append("resultNaiyo=").append(result == null ? "none" : result.resultNaiyo).append("\n");
		sb.append("success=").append(success).append("\n");
		sb.append("error=").append(error).append("\n");
		return sb.toString();
	}

	public static class Result {
		/** 処理結果詳細 */
		@a_2("result_naiyo") public String resultNaiyo;
		/** 問い合わせ送信結果成功件数 */
		@a_2("success_num") public int successNum;
		/** 問い合わせ送信結果エラー件数 */
		@a_2("error_num") public int errorNum;
		/** 処理結果コード */
		@a_2("result_cd") public String resultCd;
	}

	public static class RequestInfo {
		@a_2("request_no") public String requestNo;
	}
}
