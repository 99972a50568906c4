/*
 * Refreshes on-device master data in two stages, each reported through MasterUpdateCallback. Stage
 * one fetches the address master, then one railway-line request per prefecture code 01 to 47, then
 * reloads both DAOs from TSV on a worker thread and reports onComplete(0). Stage two starts when
 * onResult(1) resets step. It fetches map info for four areas, writing station rows to one TSV,
 * then downloads four PNGs into a temp directory. The final step swaps that directory into place
 * and reports onComplete(1). The callbacks drive the sequence by calling fetchNextBatch or
 * advanceStep, so state lives in step, progress, cancelled, areaCode and the task fields.
 */
package jp.co.solnevan.android.suumo.legacy.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.RailwayMapStationDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RailwayLineRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RailwayMapInfoRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.AddressResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayLineResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayMapInfoResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayMapInfoResponseDto.RailMap.Point;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayMapInfoResponseDto.RailMap.Point.MarkCoordinates;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.HorizontalProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.MasterApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.AddressParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RailwayLineParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RailwayMapInfoParser;

import calvizo.core.cache.FileCache;
import calvizo.core.exception.R2SystemException;
import calvizo.core.task.DownloadFileTask;
import calvizo.core.task.DownloadTask;
import calvizo.core.util.StringUtil;
import calvizo.core.util.UrlBuilderUtil;

/**
 * マスタデータ更新管理
 */
public class MasterUpdateManager {

	/**
	 * The constructor's MasterUpdateCallback argument, cast to BaseActivity; every result is
	 * reported by casting it back to MasterUpdateCallback, so the object must be both.
	 */
	public final BaseActivity activity;
	public final Context context;
	public final HorizontalProgressDialogFragment progressFragment;
	/**
	 * Built by string concatenation of the files directory and a resource path, so the resource
	 * path must supply its own leading separator.
	 */
	public final String masterDataPath;
	public final Handler handler;
	
	public final RailwayMapOnLoadErrorListener errorListener;
	/**
	 * Temp directory for downloaded map images; files here persist until the final step renames
	 * the whole directory over the live image directory.
	 */
	public final NoCleaningFileCache cache;
	
	/**
	 * Each task field is non-null only while its request is in flight: the matching fetch method
	 * returns early when it is set, and the callbacks null it.
	 */
	public ApiTask<AddressResponseDto> addressTask;
	public ApiTask<RailwayLineResponseDto> railwayLineTask;
	public ApiTask<RailwayMapInfoResponseDto> railwayMapInfoTask;
	/**
	 * Holds the latest map-info response only while its station rows are written; it is cleared
	 * afterwards.
	 */
	public RailwayMapInfoResponseDto railwayMapInfo;
	public DownloadFileTask imageDownloadTask;
	
	/**
	 * Position in RailwayMapStep during stage two; advanceStep increments it before dispatching,
	 * so it names the step currently running.
	 */
	public int step;
	/**
	 * Stage-one counter: 0 means the address fetch, 1 to 47 the prefecture code requested next,
	 * and 48 means all prefectures are done.
	 */
	public int progress;
	/**
	 * Nothing in this class sets it; fetchNextBatch, advanceStep and every fetch method check it
	 * and start no new request once it is true.
	 */
	public boolean cancelled;
	/**
	 * Overwritten by each map-info response, so the value saved at the final step comes from the
	 * last area fetched, Fukuoka.
	 */
	public String apiVersion;
	/**
	 * Set by advanceStep before each fetch; it is the request id, the station rows' area column
	 * and the image file name.
	 */
	public String areaCode;

	/**
	 * レイルウェイマップステップ定数
	 */
	public static class RailwayMapStep {
		
		// common
		static final int NONE = -1;
		
		// 静的情報取得
		static final int RAILWAYMAPINFO_FETCH_START = NONE + 1;
		/**
		 * Resulting values: info Kanto 0, Kansai 1, Nagoya 2, Fukuoka 3; images Kanto 4 through
		 * Fukuoka 7; RAILWAYMAPINFO_SPLIT 8.
		 */
		static final int RAILWAYMAPINFO_FETCH_KANTO = RAILWAYMAPINFO_FETCH_START;
		static final int RAILWAYMAPINFO_FETCH_KANSAI = RAILWAYMAPINFO_FETCH_KANTO + 1;
		static final int RAILWAYMAPINFO_FETCH_NAGOYA = RAILWAYMAPINFO_FETCH_KANSAI + 1;
		static final int RAILWAYMAPINFO_FETCH_FUKUOKA = RAILWAYMAPINFO_FETCH_NAGOYA + 1;
		static final int RAILWAYMAPINFO_FETCH_END = RAILWAYMAPINFO_FETCH_FUKUOKA;
		
		// 画像取得
		static final int RAILWAYMAPIMG_FETCH_START = RAILWAYMAPINFO_FETCH_END + 1;
		static final int RAILWAYMAPIMG_FETCH_KANTO = RAILWAYMAPIMG_FETCH_START;
		static final int RAILWAYMAPIMG_FETCH_KANSAI = RAILWAYMAPIMG_FETCH_KANTO + 1;
		static final int RAILWAYMAPIMG_FETCH_NAGOYA = RAILWAYMAPIMG_FETCH_KANSAI + 1;
		static final int RAILWAYMAPIMG_FETCH_FUKUOKA = RAILWAYMAPIMG_FETCH_NAGOYA + 1;
		static final int RAILWAYMAPIMG_FETCH_END = RAILWAYMAPIMG_FETCH_FUKUOKA;
		
		// 改行分割
		static final int RAILWAYMAPINFO_SPLIT = RAILWAYMAPIMG_FETCH_END + 1;
	}
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param context コンテキスト
	 * @param progressFragment プログレスフラグメント
	 * @param handler ハンドラ
	 */
	public MasterUpdateManager(MasterUpdateCallback activity, Context context, HorizontalProgressDialogFragment progressFragment, Handler handler) {
		// Stage two does not rely on this 0; onResult(1) sets step to NONE so the first
		// advanceStep lands on Kanto info.
		this.step = 0;
		this.progress = 0;
		this.activity = (BaseActivity)activity;
		this.context = context;
		this.progressFragment = progressFragment;
		this.masterDataPath = context.getFilesDir() + context.getResources().getString(R.string.path_master_data);
		this.handler = handler;
		
		// 	レイルウェイマップ画像一時ファイルキャッシュ
		this.cache = new NoCleaningFileCache(context, new FileCache.OnFileCacheListener());
		String commonRailwayMapBasePathTmp = context.getResources().getString(R.string.path_common_railwaymapbase_image_tmp);
		// The temp cache directory is created up front so downloads have a target.
		cache.directory = new File(masterDataPath, commonRailwayMapBasePathTmp);
		if (!cache.directory.exists()) {
			// 存在しない場合は生成
			cache.directory.mkdirs();
		}

		// 一時ファイルクリア
		synchronized (cache.directory) {
			// Leftover temp files are cleared so an earlier partial run cannot be swapped in; only
			// direct children are removed.
			File[] caches = cache.directory.listFiles();
			if (caches != null && caches.length != 0) {
				for (File cacheFile : caches) {
					if (cacheFile.exists()) {
						if (!cacheFile.delete()) {
							// A child that delete() cannot remove, such as a non-empty directory,
							// is only scheduled for removal at JVM exit.
							cacheFile.deleteOnExit();
						}
					}
				}
			}
		}
		
		this.errorListener = new RailwayMapOnLoadErrorListener();
	}	
	
	/**
	 * コールバックリスナー
	 */
	public interface MasterUpdateCallback {
		/**
		 * methodId 0 follows the address/station masters; 1 follows the railway map stage, or the
		 * map-info error code handled in RailwayMapInfoCallback.
		 */
		void onComplete(int methodId);
		void onFailure();
	}
	
	/**
	 * 住所マスタ取得完了イベント
	 */
	public class AddressTaskCallback implements ApiTask.Callback<AddressResponseDto> {

		@Override
		public final void onSuccess(AddressResponseDto res) {
			// progress moves from 0 to 1, so fetchNextBatch switches to railway-line requests
			// starting with code "01".
			addressTask = null;
			progress++;
			fetchNextBatch();
		}

    	@Override
		public final void onError(int errorCode, int resultCode) {
			addressTask = null;
			((MasterUpdateCallback)activity).onFailure();
		}
		
		@Override
		public final void onCancelled() {
			addressTask = null;
			((MasterUpdateCallback)activity).onFailure();
		}
	}
	
	/**
	 * 路線＆駅マスタ取得完了イベント
	 */
	public class RailwayLineCallback implements ApiTask.Callback<RailwayLineResponseDto> {

		@Override
		public final void onSuccess(RailwayLineResponseDto res) {
			railwayLineTask = null;
			// Example: the response for "47" raises progress to 48, which ends stage one; any
			// lower value requests the next code.
			progress++;
			
			// 終了チェック
			if (progress == 48) {
				// If cancelled at the end, neither DAO is reloaded and no callback fires.
				if (cancelled) {
					return;
				}
				// 更新
				new Thread(new Runnable() {
					@Override
					public void run() {
						
						// 地図表示用住所マスタ
						JushoMasterDao jushoMasterDao = new JushoMasterDao(context);
						// TSV loading runs off the handler's thread; onComplete is posted back
						// through the handler once both loads return.
						jushoMasterDao.loadFromTsv(true);

						// 路線＆駅マスタ
						EnsenEkiMasterDao ensenEkiMasterDao = new EnsenEkiMasterDao(context);
						ensenEkiMasterDao.loadFromTsv(true);

						handler.post(new Runnable() {
							@Override 
							public void run() {
								((MasterUpdateCallback)activity).onComplete(0);
							}
						});
					};
				}).start();
			}
			else {
				fetchNextBatch();
			}
		}

    	@Override
		public final void onError(int errorCode, int resultCode) {
			railwayLineTask = null;
    		((MasterUpdateCallback)activity).onFailure();
		}
		
		@Override
		public final void onCancelled() {
			railwayLineTask = null;
    		((MasterUpdateCallback)activity).onFailure();
		}
	}
	
	/**
	 * レイルウェイマップ静的情報取得完了イベント
	 */
	public class RailwayMapInfoCallback implements ApiTask.Callback<RailwayMapInfoResponseDto> {

		@Override
		public final void onSuccess(RailwayMapInfoResponseDto res) {
			railwayMapInfoTask = null;
			// The response version is kept in apiVersion even when cancelled, though nothing is
			// written then.
			railwayMapInfo = res;

			// バージョン更新(次回利用時に更新バージョン取得情報を追加)
			apiVersion = railwayMapInfo.apiVersion;
			
			if (!cancelled) {
				// 駅情報リスト(TAB出力用)
				List<RailwayMapStationDto> stationList = new ArrayList<RailwayMapStationDto>();
				RailwayMapStationDto station = null;
				
				// Each point yields one row per label coordinate, not one per station; a point
				// with two labels gives two rows with the same code and name.
				for (Point point: railwayMapInfo.railMap.points) {
					String stationCode = point.station.code;
					String stationName = point.station.name;
					
					// 駅名ラベル座標を抽出しリストに設定
					List<MarkCoordinates> markCoordinatesList = new ArrayList<MarkCoordinates>();
					// Entries whose isText is exactly "true" are labels; any other value is
					// neither a label here nor an icon below.
					for (MarkCoordinates markCoordinates: point.markCoordinates) {
						if ("true".equals(markCoordinates.isText)) {
							markCoordinatesList.add(markCoordinates);
						}
					}

					// 駅情報(マーカーの数分作成される)
					for (MarkCoordinates markCoordinates: markCoordinatesList) {
						station = new RailwayMapStationDto();
						station.areaId = areaCode;
						station.stationCode = stationCode;
						station.stationName = stationName;

						// マーカー座標(マーカーアイコン)を設定
						for (MarkCoordinates mc : point.markCoordinates) {
							
							// Only the first "false" entry supplies the icon circle; later icon
							// entries for the same point are ignored.
							if ("false".equals(mc.isText)) {
								station.markCoordinatesNotTextR = Integer.valueOf(mc.radius);
								station.markCoordinatesNotTextX = Integer.valueOf(mc.x);
								station.markCoordinatesNotTextY = Integer.valueOf(mc.y);
								station.markCoordinatesNotTextShape = "circle";
								station.markCoordinatesNotTextWidth = 0;
								station.markCoordinatesNotTextHeight = 0;
								break;
							}
						}

						// マーカー座標(駅名ラベル)を設定
						station.markCoordinatesIsTextShape = "rect";
						// Width and height come only from the label; the icon's are fixed at 0, as
						// is the label's radius.
						station.markCoordinatesIsTextX = Integer.valueOf(markCoordinates.x);
						station.markCoordinatesIsTextY = Integer.valueOf(markCoordinates.y);
						station.markCoordinatesIsTextWidth = Integer.valueOf(markCoordinates.width);
						station.markCoordinatesIsTextHeight = Integer.valueOf(markCoordinates.height);
						station.markCoordinatesIsTextR = 0;
						
						stationList.add(station);
					}
				}

				PrintWriter pw = null;
				try {
					// ファイル出力(最初のエリアは新規作成、以降は追記)
					FileOutputStream stream;
					// Kanto is the first area, so step 0 truncates the TSV and the other three
					// areas append to it.
					if (step == RailwayMapStep.RAILWAYMAPINFO_FETCH_KANTO) {
						stream = context.openFileOutput("railway_map_station.tsv", Context.MODE_PRIVATE);
					} else {
						stream = context.openFileOutput("railway_map_station.tsv", Context.MODE_APPEND);
					}

					// 重複を排除するためSet
					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					
					// Each row has fifteen tab-separated columns ending in areaId and a newline,
					// in the column order the station DAO reads back.
					pw = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
					for (RailwayMapStationDto dto : stationList) {
						StringBuilder sb = new StringBuilder();
						sb.append(dto.stationCode).append("\t");
						sb.append(dto.stationName).append("\t");
						sb.append(dto.markCoordinatesIsTextShape).append("\t");
						sb.append(dto.markCoordinatesIsTextX).append("\t");
						sb.append(dto.markCoordinatesIsTextY).append("\t");
						sb.append(dto.markCoordinatesIsTextWidth).append("\t");
						sb.append(dto.markCoordinatesIsTextHeight).append("\t");
						sb.append(dto.markCoordinatesIsTextR).append("\t");
						sb.append(dto.markCoordinatesNotTextShape).append("\t");
						sb.append(dto.markCoordinatesNotTextX).append("\t");
						sb.append(dto.markCoordinatesNotTextY).append("\t");
						sb.append(dto.markCoordinatesNotTextWidth).append("\t");
						sb.append(dto.markCoordinatesNotTextHeight).append("\t");
						sb.append(dto.markCoordinatesNotTextR).append("\t");
						sb.append(dto.areaId).append("\n");
						
						// LinkedHashSet drops byte-identical rows while keeping first-seen order,
						// e.g. two labels with identical coordinates give one line.
						lhs.add(sb.toString());
					}
					
					for (String stationTab : lhs) {
						pw.append(stationTab);
					}
				} catch (UnsupportedEncodingException e) {
					((MasterUpdateCallback)activity).onFailure();
					// On failure the step is not advanced, so the sequence stops here.
					return;
				} catch (FileNotFoundException e) {
					((MasterUpdateCallback)activity).onFailure();
					return;
				} finally {
					if (pw != null) {
						// Closing the writer flushes and closes the underlying file stream.
						pw.close();
					}
				}

				// 利用済み
				railwayMapInfo = null;
			}
			
			// Called even when cancelled; advanceStep then does nothing.
			advanceStep();
		}

    	@Override
		public final void onError(int errorCode, int resultCode) {
			railwayMapInfoTask = null;
			// This error code is reported as completion with id 1 instead of failure.
			if (errorCode == -204) {
				((MasterUpdateCallback)activity).onComplete(1);
			}
			else {
				((MasterUpdateCallback)activity).onFailure();
			}
		}
		
		@Override
		public final void onCancelled() {
			railwayMapInfoTask = null;
			((MasterUpdateCallback)activity).onFailure();
		}
	}
	
	/**
	 * レイルウェイマップ静的情報画像ダウンロード完了イベント
	 */
	public class RailwayMapOnLoadListener implements DownloadTask.OnLoadListener<File> {

		/** ファイル名 */
		public final String fileName;
		
		/**
		 * コンストラクタ
		 * @param fileName ファイル名
		 */
		public RailwayMapOnLoadListener(String fileName) {
			this.fileName = fileName;
		}
		
		@Override
		public final void onLoad(File cache) {
			// Renames the downloaded cache file to the area name in its own parent directory, e.g.
			// "kansai.png", then advances.
			File dir = new File(cache.getParent());
			if (!dir.exists()) {
				// 存在しない場合は生成
				dir.mkdirs();
			}
			cache.renameTo(new File(dir, fileName));

			imageDownloadTask = null;
			// Clearing the task before advancing lets the next downloadRailwayMapImage pass its
			// in-flight guard.
			advanceStep();
		}
	}
	
	/**
	 * ダウンロードエラーリスナー
	 */
	public class RailwayMapOnLoadErrorListener implements DownloadTask.OnLoadErrorListener {

		/**
		 * Any image download error ends stage two; step is not advanced.
		 */
		@Override
		public final void onLoadError() {
			((MasterUpdateCallback)activity).onFailure();
		}
	}
	
	/**
	 * 削除処理を行わないファイルキャッシュ
	 */
	public static class NoCleaningFileCache extends FileCache<File> {

		/**
		 * コンストラクタ
		 * @param context コンテキスト
		 * @param listener リスナー
		 */
		public NoCleaningFileCache(Context context, FileCache.OnFileCacheListener listener) {
			super(context, listener);
		}
		
		/**
		 * Empty body, so calls to clean() on this cache remove nothing from the temp directory.
		 */
		@Override
		public final void clean() {
			// 非処理
		}
	}
	
	/**
	 * 住所マスタを取得
	 */
	private void fetchAddress() {
		
		// Skips when a request is already in flight or the run is cancelled.
		if (addressTask != null || cancelled) {
			return;
		}
		
		AddressTaskCallback callback = new AddressTaskCallback();
		
		// The address request carries only the common master parameters.
		ApiTask<AddressResponseDto> task = new ApiTask<>("get", context.getResources().getString(R.string.address_url),
				MasterApi.buildMasterParams(context, new ArrayList<ApiTask.Param>(), R.string.suumo_api_uid, R.string.suumo_api_key),
				new AddressParser(context));
		
		task.enqueue(callback);
		
		addressTask = task;
	}

	/**
	 * 路線＆駅マスタを取得
	 */
	private void fetchRailwayLine() {

		if (railwayLineTask != null || cancelled) {
			return;
		}
		
		// progress is zero-padded to two digits, e.g. 5 becomes "05".
		String menuId = String.format("%1$02d", progress);
		
		RailwayLineRequestDto dto = new RailwayLineRequestDto();
		dto.todofukenCd = menuId;
		
		// 2回目からはTABへ追記
		int mode = progress == 1 ? Context.MODE_PRIVATE : Context.MODE_APPEND;
		
		RailwayLineCallback callback = new RailwayLineCallback();
		
		List<ApiTask.Param> params = dto.toParam();
		// The parser gets the file mode: MODE_PRIVATE only for code "01", so each run starts a
		// fresh file.
		ApiTask<RailwayLineResponseDto> task = new ApiTask<>("get", context.getResources().getString(R.string.railway_line_url),
				MasterApi.buildMasterParams(context, params, R.string.suumo_api_uid, R.string.suumo_api_key),
				new RailwayLineParser(mode, context));
		
		task.enqueue(callback);
		
		railwayLineTask = task;
	}

	/**
	 * 静的情報を取得
	 */
	public final void fetchRailwayMapInfo() {
		
		// Same in-flight and cancel guard as the other fetch methods.
		if (railwayMapInfoTask != null || cancelled) {
			return;
		}

		RailwayMapInfoRequestDto dto = new RailwayMapInfoRequestDto();
		dto.id = areaCode;
		String apiVersion = PreferenceUtil.getString(context, "railwaymap_last_update_version");
		
		if (StringUtil.isBlank(apiVersion) || Double.parseDouble(apiVersion) < Double.parseDouble("2.01")) {
			// NULLチェック、バージョンチェック(2.01未満ならバージョンアップ)
			apiVersion = "2.01";
		}
		// Example: a stored "1.5" parses below 2.01 and is sent as "2.01"; "2.10" is sent
		// unchanged.
		dto.version = apiVersion;
		
		RailwayMapInfoCallback callback = new RailwayMapInfoCallback();
		
		List<ApiTask.Param> requestParams = dto.toParam();
		// The same timestamp is sent as stmp and used to derive att, so the two match.
		long tm = APIKeyGenerateUtil.currentTimeSeconds();
		List<ApiTask.Param> params = new ArrayList<ApiTask.Param>();
		params.addAll(requestParams);
		params.add(new ApiTask.Param("uid", context.getString(R.string.railway_map_uid)));
		params.add(new ApiTask.Param("att", APIKeyGenerateUtil.createApiKey(tm, context.getResources().getString(R.string.railway_map_key))));
		params.add(new ApiTask.Param("stmp", String.valueOf(tm)));
		
		ApiTask<RailwayMapInfoResponseDto> task = new ApiTask<>("get", context.getString(R.string.railway_map_info_url), params, new RailwayMapInfoParser());
		
		task.enqueue(callback);
		
		railwayMapInfoTask = task;
	}
		
	/**
	 * 静的情報画像を取得
	 */
	public final void downloadRailwayMapImage() {
		
		// Same in-flight and cancel guard as fetchRailwayMapInfo.
		if (imageDownloadTask != null || cancelled) {
			return;
		}

		String id = areaCode;
		String apiVersion = PreferenceUtil.getString(context, "railwaymap_last_update_version");
		
		// Version selection repeats fetchRailwayMapInfo's, so info and image requests send the
		// same v.
		if (StringUtil.isBlank(apiVersion) || Double.parseDouble(apiVersion) < Double.parseDouble("2.01")) {
			// NULLチェック、バージョンチェック(2.01未満ならバージョンアップ)
			apiVersion = "2.01";
		}
		String v = apiVersion;
		
		long tm = APIKeyGenerateUtil.currentTimeSeconds();
		String att = APIKeyGenerateUtil.createApiKey(tm, context.getString(R.string.railway_map_key));
		String uid = context.getString(R.string.railway_map_uid);
		
		String url = null;
		try {
			UrlBuilderUtil.UrlBuilder builder = new UrlBuilderUtil.UrlBuilder(context.getResources().getString(R.string.railway_map_image_url));
			builder.addParam("id", id);
			builder.addParam("uid", uid);
			builder.addParam("v", v);
			builder.addParam("att", att);
			builder.addParam("stmp", String.valueOf(tm));
			// If the base URL resource or the builder fails, url stays null and the failure branch
			// below reports it.
			url = builder.buffer.toString();
		} catch (Resources.NotFoundException e) {
		} catch (R2SystemException e) {
		}
		
		// ファイル名
		String fileName = areaCode + ".png";
		
		// The listener renames the finished download to this name, e.g. "kanto.png".
		RailwayMapOnLoadListener listener = new RailwayMapOnLoadListener(fileName);
		
		imageDownloadTask = new DownloadFileTask(cache, listener, errorListener);

		// The download starts only with a built URL; otherwise stage two ends with onFailure.
		if (url != null) {
			imageDownloadTask.execute(url);
		} else {
			((MasterUpdateCallback)activity).onFailure();
		}
	}
	
	/**
	 * 結果に応じて次の処理を開始する
	 * @param resultCode 0:マスタ取得を続行 1:レイルウェイマップ取得を開始
	 */
	public final void onResult(int resultCode) {
		
		// Values other than 0 and 1 start nothing.
		if (resultCode == 0) {
			// 次のバッチを取得
			fetchNextBatch();
		}
		else if (1 == resultCode) {
			// レイルウェイマップ取得を最初のステップから開始
        	step = RailwayMapStep.NONE;
			// advanceStep increments first, so NONE (-1) becomes 0, Kanto map info.
			advanceStep();
		}
	}

	/**
	 * 次のバッチを呼び出す
	 */
	public final void fetchNextBatch() {
		
		if (cancelled) {
			return;
		}
		
		// Progress 0 means the address master has not been fetched yet.
		if (progress == 0) {
			
			// 住所マスタ更新
			fetchAddress();
		}
		else {
			// Only the first railway-line request changes the dialog message and adds one to its
			// progress bar.
			if (progress == 1) {
				// ダイアログのメッセージを変更
				ProgressDialog progressDialog = (ProgressDialog)progressFragment.getDialog();
				if (progressDialog == null) {
					((MasterUpdateCallback)activity).onFailure();
					return;
				}
				progressDialog.setMessage(context.getString(R.string.msg_common_update_db_dialog_station_body));
				progressDialog.setProgress(progressDialog.getProgress() + 1);				
			}
			// 駅を取得
			fetchRailwayLine();
		}
	}
	
	/**
	 * 処理を次へ進める
	 */
	public final void advanceStep() {
		
		if (!cancelled) {
			// Step 8 is the last; advancing past it is reported as failure.
			if (step >= RailwayMapStep.RAILWAYMAPINFO_SPLIT) {
				((MasterUpdateCallback)activity).onFailure();
				return;
			}
			step++;
			switch (step) {
			// Info cases set the area and fetch; RailwayMapInfoCallback calls advanceStep again
			// once the rows are written.
			case RailwayMapStep.RAILWAYMAPINFO_FETCH_KANTO:
				areaCode = "kanto";
				fetchRailwayMapInfo();
				break;
			case RailwayMapStep.RAILWAYMAPINFO_FETCH_KANSAI:
				areaCode = "kansai";
				fetchRailwayMapInfo();
				break;
			case RailwayMapStep.RAILWAYMAPINFO_FETCH_NAGOYA:
				areaCode = "nagoya";
				fetchRailwayMapInfo();
				break;
			case RailwayMapStep.RAILWAYMAPINFO_FETCH_FUKUOKA:
				areaCode = "fukuoka";
				fetchRailwayMapInfo();
				break;
			// The first image step updates the dialog; without a dialog the run fails here.
			case RailwayMapStep.RAILWAYMAPIMG_FETCH_KANTO:
				// ダイアログのメッセージを変更
				ProgressDialog progressDialog = (ProgressDialog)progressFragment.getDialog();
				if (progressDialog == null) {
					((MasterUpdateCallback)activity).onFailure();
					return;
				}
				progressDialog.setMessage(context.getString(R.string.msg_common_update_db_dialog_railwaymapimage_body));
				progressDialog.setProgress(progressDialog.getProgress() + 1);				
				areaCode = "kanto";
				downloadRailwayMapImage();
				break;
			case RailwayMapStep.RAILWAYMAPIMG_FETCH_KANSAI:
				areaCode = "kansai";
				downloadRailwayMapImage();
				break;
			case RailwayMapStep.RAILWAYMAPIMG_FETCH_NAGOYA:
				areaCode = "nagoya";
				progress = 0;
				downloadRailwayMapImage();
				break;
			case RailwayMapStep.RAILWAYMAPIMG_FETCH_FUKUOKA:
				areaCode = "fukuoka";
				downloadRailwayMapImage();
				break;				
			// All four images are in the temp directory; the swap and DAO reload run on a worker
			// thread.
			case RailwayMapStep.RAILWAYMAPINFO_SPLIT:

				if (cancelled) {
					return;
				}
	
				// 更新
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						/*
						 * レイルウェイマップ駅マスタ
						 */
						RailwayMapStationDao stationDao = new RailwayMapStationDao(context);
						// Reloads railway map stations from the TSV the info steps wrote.
						stationDao.loadFromTsv(true);
	
						/*
						 * 画像ファイル差し替え
						 */
						File preRailwayMapImageDir;
						String commonRailwayMapBasePath;
						String commonRailwayMapBasePathTmp;
						File afterRailwayMapTmpImageDir;
						
						// 更新前のディレクトリ
						commonRailwayMapBasePathTmp = context.getResources().getString(R.string.path_common_railwaymapbase_image_tmp);
						commonRailwayMapBasePath = context.getResources().getString(R.string.path_common_railwaymapbase_image);
						// The live directory is replaced by the temp directory, both under
						// masterDataPath.
						preRailwayMapImageDir = new File(masterDataPath + commonRailwayMapBasePath);
						// 更新後のディレクトリ
						afterRailwayMapTmpImageDir = new File(masterDataPath + commonRailwayMapBasePathTmp);
						
						// ファイルが無かった場合はファイルを削除しない
						boolean judgePreExists = false;
						// Each existence flag stays false when a path is null or missing, so that
						// directory is left alone.
						if (masterDataPath != null && commonRailwayMapBasePath != null) {
							String path = masterDataPath + commonRailwayMapBasePath;
							judgePreExists = new File(path).exists(); 
						}
						
						boolean judgeAfterExists = false;
						if (masterDataPath != null && commonRailwayMapBasePathTmp != null) {
							String path = masterDataPath + commonRailwayMapBasePathTmp;
							judgeAfterExists = new File(path).exists();
						}
						
						// The live directory is removed first, because renaming the temp directory
						// onto an existing non-empty directory would fail.
						if (judgePreExists) {
							
							// 前のディレクトリを削除
							deleteRecursively(preRailwayMapImageDir);
						}
						
						// After the rename the saved version becomes apiVersion, which later
						// requests send unless it is below 2.01.
						if (judgeAfterExists) {
							
							// 後のディレクトリを移動
							afterRailwayMapTmpImageDir.renameTo(preRailwayMapImageDir);
							
						} 
	
						// バージョンを保存
						PreferenceUtil.putString(context, "railwaymap_last_update_version", apiVersion);
						
						/*
						 * 古い画像ファイル消去
						 */
						File imageDirectoryRm1;
						File imageDirectoryRm2;
						
						// 古い画像ディレクトリ
						String commonOldRailwayMapBasePath = context.getString(R.string.path_common_old_railwaymapbase_image);
						// Old-layout image directories are removed every time; deleteRecursively
						// ignores paths that do not exist.
						imageDirectoryRm1 = new File(context.getFilesDir() + context.getString(R.string.path_master_data) + "/" + commonOldRailwayMapBasePath);
						
						// 古い画像一時ディレクトリ
						String commonRailwayMapBasePathTmpRm = context.getString(R.string.path_common_old_railwaymapbase_image_tmp);
						imageDirectoryRm2 = new File(context.getFilesDir() + context.getString(R.string.path_master_data) + "/" + commonRailwayMapBasePathTmpRm);
					
						deleteRecursively(imageDirectoryRm1);
						deleteRecursively(imageDirectoryRm2);
	
						// onComplete(1) is posted through the handler so the callback runs on the
						// handler's thread, not the worker.
						handler.post(new Runnable() {
							@Override
							public void run() {
								((MasterUpdateCallback)activity).onComplete(1);
							}
						});
					}
				}).start();
				break;
			// Reached only for a step value not listed above.
			default:
				((MasterUpdateCallback)activity).onFailure();
				break;
			}
		}
	}
	
	/** 
	 * 指定した親ファイルオブジェクト(ディレクトリ)以下の「ファイルとディレクトリ」を再帰的に削除する。
	 * @param targetFileDir 親ファイルオブジェクト(ディレクトリ）
	 */
	public static void deleteRecursively(File targetFileDir) {
		// Does nothing for a missing path; files are deleted directly and directories are emptied
		// depth-first so the final delete() sees an empty directory.
		if(targetFileDir.exists()) {
			if (targetFileDir.isFile()) {
				targetFileDir.delete();
			}
			if(targetFileDir.isDirectory()) {
				for (File targetFile : targetFileDir.listFiles()) {
					deleteRecursively(targetFile);
				}
				targetFileDir.delete();
			}
		}
	}
}
