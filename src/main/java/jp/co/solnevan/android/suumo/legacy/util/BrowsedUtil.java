/*
 * Records and reads the browsing history kept by BrowsedDao, keyed by type and code. Saving either
 * refreshes the timestamp of an existing row, or inserts a new row and trims the table. Trimming
 * deletes the oldest rows of that type until at most 400 remain for type "010" or 200 for any
 * other type. Reading returns recent codes from the last 90 days under the same cap.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BrowsedDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BrowsedDto;

/**
 * 最近みた家のDB操作を一手に引き受けるUtilビーンズ
 *
 */
public class BrowsedUtil {

	/**
	 * Empty nested classes with no members; nothing in this class reads them.
	 */
	public static final class Type {
	}

	public static class Wrapper {

	}

	/**
	 * 閲覧データを保存する
	 *
	 * @param context
	 * @param type
	 * @param code
	 */
	public static void saveBrowsed(Context context, String type, String code) {
		BrowsedDao browsed_dao = new BrowsedDao(context);
		DaoUtil.QueryParam aQueryParam = browsed_dao.createQueryParam();

		aQueryParam.whereClause = "type = ? AND code = ?";
		// A null code is bound as the text "null", since String.valueOf of a null reference
		// returns that.
		aQueryParam.bindVariables = new String[] { type, String.valueOf(code) };

		BrowsedDto browsed = (BrowsedDto) DaoUtil.queryObject(aQueryParam);
		if (browsed == null) {
			//データ追加
			BrowsedDto saveDto = new BrowsedDto();
			saveDto.code = code;
			saveDto.type = type;
			saveDto.registDate = System.currentTimeMillis();
			DaoUtil.insert2(browsed_dao.createQueryParam(), saveDto.toContentValues());

			// The cap depends only on type, and the same values bound the read in getBrowsedList.
			int maxRow = "010".equals(type) ? 400 : 200;
			DaoUtil.QueryParam queryCountParam = browsed_dao.createQueryParam();
			queryCountParam.whereClause = "type = ?";
			queryCountParam.bindVariables = new String[] { type };
			int currentRow = DaoUtil.count2(queryCountParam);

			// The count is read once and one oldest row is removed per pass, e.g. 402 rows with
			// cap 400 runs for i 402 and 401; at or below the cap nothing is removed.
			for (int i = currentRow; i > maxRow; i--) {
				// 最も古い1件を取得
				DaoUtil.QueryParam oldestParam = new DaoUtil.QueryParam<>();
				oldestParam.context = browsed_dao.context;
				oldestParam.contentUri = BrowsedDao.uri;
				oldestParam.columns = new String[] { "id", "type", "code", "regist_date" };
				oldestParam.whereClause = "type = ?";
				oldestParam.bindVariables = new String[] { type };
				// The limit rides in sortOrder, so the query returns only the single oldest row of
				// this type.
				oldestParam.sortOrder = "regist_date asc limit 1";
				oldestParam.mapper = BrowsedDao.mapper;
				BrowsedDto oneRow = (BrowsedDto) DaoUtil.queryObject(oldestParam);
				String code_pool = oneRow.code;
				String type_pool = oneRow.type;
				DaoUtil.QueryParam deleteParam = browsed_dao.createQueryParam();
				deleteParam.whereClause = "code = ? AND type = ?";
				deleteParam.bindVariables = new String[] { String.valueOf(code_pool), String.valueOf(type_pool) };

				DaoUtil.delete2(deleteParam);
			}

		} else {
			//データ更新
			browsed.registDate = System.currentTimeMillis();
			DaoUtil.QueryParam updateParam = browsed_dao.createQueryParam();
			updateParam.whereClause = "type = ? AND code = ?";
			updateParam.bindVariables = new String[] { String.valueOf(browsed.type), String.valueOf(browsed.code) };

			// Only registDate changed, which makes the entry the newest; the row count is
			// unchanged, so no trimming is needed.
			DaoUtil.update2(updateParam, browsed.toContentValues());
		}
	}

	/**
	 * 閲覧データ履歴を取得する
	 *
	 * @param context
	 * @param type
	 * @return
	 */
	public static ArrayList<String> getBrowsedList(Context context, String type) {
		BrowsedDao browsed_dao = new BrowsedDao(context);
		Calendar calendar = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		calendar.setTimeInMillis(currentTime);
		// 過去3カ月間の履歴を取得
		calendar.add(Calendar.DATE, -90);
		// 90 calendar days before now in epoch milliseconds; rows older than this are not
		// returned.
		long limitTime = calendar.getTimeInMillis();
		int limitRow = "010".equals(type) ? 400 : 200;
		ArrayList<String> browsed_list = browsed_dao.getRecentCodes(type, limitTime, limitRow);
		return browsed_list;
	}

}
