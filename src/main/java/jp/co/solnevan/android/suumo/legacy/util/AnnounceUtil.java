/*
 * Keeps the local announcement table and its category 5 new-arrival entries in step with the
 * notices just received. Existing new-arrival rows are first indexed by the announcement ID stored
 * inside their JSON content. Each received notice is then updated in place or, when no row
 * matched, inserted together with a new-arrival entry. Finally, any stored announcement missing
 * from the received list is deleted, along with its indexed new-arrival entry.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.AnnounceDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto;

import com.google.gson.Gson;
import calvizo.sds.notification.DefaultNotificationListener;
import calvizo.sds.util.NotificationUtil;

/**
 * お知らせ関連Util
 *
 */
public class AnnounceUtil {

	public static class SuumoNotificationListener extends DefaultNotificationListener 
																implements NotificationUtil.OnNotificationListener {

		@Override
		public void handleNotifications(List zaikuNotices, List suumoInfos) {
			super.handleNotifications(zaikuNotices, suumoInfos);
			AnnounceDao announceDao = new AnnounceDao(activity);
			NewArrivalDao newArrivalDao	= new NewArrivalDao(activity);
			// Read before the upsert loop, so the delete pass only examines rows that existed when
			// this call began.
			ArrayList<AnnounceDto> announceList = DaoUtil.queryList(announceDao.buildQueryParam());
			ArrayList<NewArrivalDto> newArrivalList = newArrivalDao.findByCategory(5L);
			SparseArray<NewArrivalDto> newArrivalArray = new SparseArray<NewArrivalDto>();
			
			for (NewArrivalDto newArrivalDto : newArrivalList) {
				// The content holds an AnnounceDto serialized as in the insert branch below, which
				// is what lets announceId serve as the key.
				AnnounceDto announceDto = new Gson().fromJson(newArrivalDto.content, AnnounceDto.class);
				newArrivalArray.append(announceDto.announceId, newArrivalDto);
			}
			
			// 受信データをDBに格納
			for (NotificationUtil.AppNotificationInfo info : (List<NotificationUtil.AppNotificationInfo>) suumoInfos) {
				AnnounceDto announceDto	= new AnnounceDto();
				announceDto.announceId	= info.number;
				//日本の時間でセット
				TimeZone.setDefault( TimeZone.getTimeZone("Asia/Tokyo") );
				announceDto.termFrom	= (int) (info.termFrom.getTime() / 1000);
				announceDto.title		= info.getProperty("title");
				announceDto.content		= info.getProperty("content");
				announceDto.url			= info.getProperty("url");
				String level = info.getProperty("level");
				// Only "1" to "4" are kept; any other value, null included, becomes "3", e.g. "5"
				// is stored as "3".
				if("4".equals(level) || "3".equals(level) || "2".equals(level) || "1".equals(level)){
					announceDto.level	= level;
				}else{
					announceDto.level	= "3";
				}

				DaoUtil.QueryParam queryParam = announceDao.buildQueryParam();
				queryParam.whereClause = "announce_id = ?";
				queryParam.bindVariables = new String[] { String.valueOf(announceDto.announceId) };
				int update = DaoUtil.update2(queryParam, announceDto.toContentValues());
				// Zero updated rows is how an unseen announcement is detected; only then are the
				// announcement and its new-arrival entry inserted.
				if (0 == update) {
					// 未登録のデータ
					announceDto.readFlg = "";
					Integer.parseInt(DaoUtil.insert2(announceDao.buildQueryParam(), announceDto.toContentValues()));
					NewArrivalDto newArrivalDto = new NewArrivalDto();
					// Category 5 matches the lookup at the top, so a later call can index and
					// delete this entry.
					newArrivalDto.category = 5L;
					newArrivalDto.registDate = info.termFrom.getTime();
					newArrivalDto.title = activity.getString(R.string.label_announce_announcetop_title);
					newArrivalDto.content = new Gson().toJson(announceDto);
					newArrivalDto.readFlg = "0";
					newArrivalDao.insert(newArrivalDto);
				}
			}
			
			// 既存DBのデータで受信データに存在しないお知らせIDを削除
			for (AnnounceDto announceDto : announceList) {
				boolean isMatched = false;

				for (NotificationUtil.AppNotificationInfo info : (List<NotificationUtil.AppNotificationInfo>) suumoInfos) {
					// Linear scan of the received list for each stored row; announceId is unboxed
					// here, so it must not be null.
					if (announceDto.announceId.intValue() == info.number) {
						isMatched = true;
						break;
					}
				}
				if (!isMatched) {
					DaoUtil.QueryParam queryParam = announceDao.buildQueryParam();
					queryParam.whereClause = "announce_id = ?";
					queryParam.bindVariables = new String[] { String.valueOf(announceDto.announceId) };
					DaoUtil.delete2(queryParam);
					NewArrivalDto newArrivalDto = newArrivalArray.get(announceDto.announceId.intValue());
					if(newArrivalDto != null){
						newArrivalDao.deleteByIdAndRegistDate(newArrivalDto.id, newArrivalDto.registDate);
					}
				}
			}
		}
	}
	
    
}
