/*
 * Maps RID authentication error codes to string resource IDs for the message shown to the user.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import android.util.SparseIntArray;

import jp.co.solnevan.android.suumo.R;

public class RidConstants {
	
	/** 認証エラーコード */
	public static class AuthErrorCode {

		
	}
	
	/** RID認証エラー時に表示するエラーメッセージ */
	public static final SparseIntArray messageIds = new SparseIntArray();
	static {
		// Keys are negative; SparseIntArray.get returns 0 for any unlisted code, so 0 means no
		// message is defined.
		messageIds.put(-10201, R.string.msg_rid_auth_error_201);
		messageIds.put(-10202, R.string.msg_rid_auth_error_202);
		messageIds.put(-10203, R.string.msg_rid_auth_error_203);
		messageIds.put(-10204, R.string.msg_rid_auth_error_204);
		messageIds.put(-10005, R.string.msg_rid_auth_error_005);
	}
}
