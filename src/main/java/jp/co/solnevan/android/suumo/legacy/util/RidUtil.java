/*
 * Keeps login state in preferences. A login counts as active while the access token loaded through
 * RidAuthLoginManager is non-empty. Member id and nickname live in default preferences, while the
 * token is encrypted into its own private preferences file. Logout clears these values and deletes
 * the bookmarks that were saved while logged in.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import jp.co.solnevan.android.suumo.legacy.constants.RidConstants;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.CipherUtil;
import calvizo.rid.auth.RidAuthLoginManager;

public class RidUtil {

	/**
	 * Plain holder; when no one is logged in, the strings stay null and autoLogin stays false.
	 */
	public static class LoginInfo {
		public String accessToken;
		public String memberId;
		public String nickname;
		public boolean autoLogin;
	}

	public static LoginInfo getLoginInfo(Context context) {
		LoginInfo info = new LoginInfo();
		// Only reads the stored fields when a token exists; otherwise the empty LoginInfo is
		// returned.
		if (isLoggedIn(context)) {
			info.accessToken = RidAuthLoginManager.loadAccessToken(context);

			PreferenceManager.getDefaultSharedPreferences(context).getLong("rid_token_timestamp", 0L);

			// get autoLogin
			info.autoLogin = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rid_auto_login", false);

			// get memberId and memberNickName
			info.memberId = PreferenceManager.getDefaultSharedPreferences(context).getString("member_id", "");

			info.nickname = PreferenceManager.getDefaultSharedPreferences(context).getString("member_nickname", "");

			PreferenceManager.getDefaultSharedPreferences(context).getString("rid_hash", "");
		}
		return info;
	}

	public static boolean isLoggedIn(Context context) {
		String loginToken = RidAuthLoginManager.loadAccessToken(context);

		// A null or empty token both count as logged out.
		return !TextUtils.isEmpty(loginToken);
	}

	public static void saveLoginError(int reason, Context context){
		// Note the order of arguments: the reason code is the value and "login_error" is the key.
		PreferenceUtil.putInt(context, reason, "login_error");
	}

	public static String getErrorMessage(int errcode, Context context) {
		// Maps the code to a string resource id through RidConstants.messageIds and resolves it
		// through the context.
		return context.getString(RidConstants.messageIds.get(errcode));
	}

	public static void saveMemberInfo(Context context, String memberId, String memberNickName){

		PreferenceUtil.putString(context, "member_id", memberId);

		PreferenceUtil.putString(context, "member_nickname", memberNickName);
	}


	/**
	 * Returns false if encryption fails, otherwise the result of commit.
	 */
	public static boolean saveAccessToken(Context context, String token) {

		SharedPreferences.Editor keyPreferences = context
				.getSharedPreferences("calvizo-rid-auth-accesstoken.xml", Context.MODE_PRIVATE)
				.edit();

		// Null or empty token removes the stored entry instead of writing one.
		if (TextUtils.isEmpty(token)) {
			// 空の場合は削除
			keyPreferences.remove("calvizo-rid-auth-accesstoken");

		} else {
			// 暗号化して保存
			try {
				// CipherUtil needs its shared context before encrypt can run, so it is set up on
				// first use.
				if (CipherUtil.sharedContext == null) {
					CipherUtil.initContext(context);
				}
				token = CipherUtil.encrypt(token);

				keyPreferences.putString("calvizo-rid-auth-accesstoken", token);

			} catch (R2SystemException e) {
				// Returning before commit drops the pending edit, so the stored token stays as it
				// was.
				return false;
			}
		}

		return keyPreferences.commit();
	}

	public static void logout(Context context) {
			PreferenceUtil.putLong(context, "rid_token_timestamp", 0L);
			PreferenceUtil.putBoolean(context, "rid_auto_login", false);

			// Passing null takes the removal branch of saveAccessToken, which clears the token so
			// isLoggedIn turns false.
			saveAccessToken(context, null);

			// A null value removes these keys, so later reads fall back to their "" defaults.
			PreferenceUtil.putString(context, "member_id", null);
			PreferenceUtil.putString(context, "member_nickname", null);
			PreferenceUtil.putString(context, "rid_hash", null);

		// ログイン中に登録したブックマークを削除
		ChintaiBookmarkDao chintaiBookmarkDao = new ChintaiBookmarkDao(context);
		DaoUtil.QueryParam queryParams = chintaiBookmarkDao.createQueryParam();
		// Bound as "1", so only rows flagged as saved while logged in are deleted.
		queryParams.whereClause = "is_login=?";
		queryParams.bindVariables = new String[]{String.valueOf(1)};
		DaoUtil.delete2(queryParams);

		BaibaiBookmarkDao baibaiBookmarkDao = new BaibaiBookmarkDao(context);
		DaoUtil.QueryParam baibaiQueryParams = baibaiBookmarkDao.buildQueryParam();
		baibaiQueryParams.whereClause = "is_login=?";
		baibaiQueryParams.bindVariables = new String[]{String.valueOf(1)};
		DaoUtil.delete2(baibaiQueryParams);
	}

	public static boolean isAuthErrorCode(int errorCode){
		// True only for these five codes; any other code, including zero, is not an auth error.
		return errorCode == -10201
				|| errorCode == -10202
				|| errorCode == -10203
				|| errorCode == -10204
				|| errorCode == -10005;
	}
	public static class Wrapper {
	}


}
