/*
 * Shows a railway map bitmap that the user can drag, pinch-zoom between 1x and 4x, and tap to
 * toggle station markers. All geometry lives in imageMatrix, which maps bitmap pixels to view
 * pixels. Touch handling edits it from a snapshot taken when a gesture starts, and scale, offsetX
 * and offsetY cache its scale and translation after each change. A tap is turned back into bitmap
 * coordinates and looked up through DaoUtil among the current area's stations. The hit station's
 * circle is then added to or removed from stationCircles, which onDraw maps through the same
 * matrix.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.RailwayMapStationDto;

import calvizo.core.util.DisplayUtil;

/**
 * touchMode is 0 when idle, 1 while one finger drags and 2 while two fingers pinch. savedMatrix
 * holds imageMatrix as it was when that mode began, so each move is applied afresh to the snapshot
 * rather than added up. targetX and targetY are the translation that the snap-back animation heads
 * for, and while animating is true all touches are swallowed. StationCircle x and y are bitmap
 * pixels, not view pixels.
 */
public class RailwayMapView extends View {
	//定数
	/**
	 * 位置マークサイズ
	 */
	private static final float MAKR_SIZE = 11;
	/**
	 * スクロールアニメーション1回あたりの移動割合
	 */
	private static final float ANIMATE_FACTOR = 0.3f;
	/**
	 * 最小倍率
	 */
	private static final float ZOOM_LIMIT_MIN = 1;
	/**
	 * 最大倍率
	 */
	private static final float ZOOM_LIMIT_MAX = 4;
	
	//描画関連
	/**
	 * 描画用マトリクス
	 */
	public final Matrix imageMatrix = new Matrix();
	/**
	 * 描画用マトリクス
	 */
	public final Matrix savedMatrix = new Matrix();
	/**
	 * スケール
	 */
	public float scale = ZOOM_LIMIT_MAX/2f;
	/**
	 * オフセットX
	 */
	public float offsetX;
	/**
	 * オフセットY
	 */
	public float offsetY;
	/**
	 * 操作モード
	 */
	public int touchMode = 0;
	/**
	 * 描画メソッド共通
	 */
	public final Paint paint;
	/**
	 * アニメーション中か否か
	 */
	public boolean animating = false;
	/**
	 * タッチ位置開始座標
	 */
	public final PointF startPoint = new PointF();
	/**
	 * ピンチ開始時の2点間距離
	 */
	public float pinchStartDistance = 1f;
	/**
	 * タッチ位置中点
	 */
	public final PointF midPoint = new PointF();
	/**
	 * エリアビットマップ
	 */
	public Bitmap bitmap = null;
	/**
	 * 選択された位置
	 */
	public ArrayList<StationCircle> stationCircles = new ArrayList<StationCircle>();
	/**
	 * ビュー幅
	 */
	public int viewWidth;
	/**
	 * ビュー高さ
	 */
	public int viewHeight;
	/**
	 * 非同期化のためのハンドラ
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * 現在のエリアID
	 */
	public String areaId;
	/**
	 * Context
	 */
	public final Context context;
	/**
	 * スクロールランナブル
	 */
	public final Runnable scrollRunnable = new Runnable() {
		// Each tick moves the translation 30% of the remaining way to the target and reposts
		// itself after 25 ms, so a 100 px gap shrinks to 70, 49, 34 and so on. Once both cached
		// offsets are within 5 px of the target, a last step lands exactly on it and animating is
		// cleared, which lets touches through again.
		@Override
		public final void run() {
			final float diffX = Math.abs(targetX - offsetX);
			final float diffY = Math.abs(targetY - offsetY);
			if (diffX < 5 && diffY < 5) {
				animating = false;
				handler.removeCallbacks(scrollRunnable);
				float[] values = new float[9];
				imageMatrix.getValues(values);
				scale = values[Matrix.MSCALE_X];
				offsetX = values[Matrix.MTRANS_X];
				offsetY = values[Matrix.MTRANS_Y];
				imageMatrix.postTranslate(targetX - offsetX, targetY - offsetY);
			} else {
				animating = true;
				float[] values = new float[9];
				imageMatrix.getValues(values);
				scale = values[Matrix.MSCALE_X];
				offsetX = values[Matrix.MTRANS_X];
				offsetY = values[Matrix.MTRANS_Y];
				imageMatrix.postTranslate((targetX - offsetX)*ANIMATE_FACTOR, (targetY - offsetY)*ANIMATE_FACTOR);
				handler.postDelayed(scrollRunnable, 25);
			}
			invalidate();
		}
	};
	
	/**
	 * スクロールアニメーションの目標X
	 */
	public float targetX;
	/**
	 * スクロールアニメーションの目標Y
	 */
	public float targetY;
	/** タッチ選択された位置数が変化したときに呼ばれるリスナ */
	public OnSelectedCountListener listener;
	
	/**
	 * 格納する位置情報
	 */
	public static class StationCircle {
		/** 塗りつぶしPaint */
		public Paint fillPaint;
		/** 選択色Paint */
		public Paint strokePaint;
		/** X座標 */
		public int x;
		/** Y座標 */
		public int y;
		/** 駅コード */
		public String stationCode;
	}

	/**
	 * 選択された位置数が変化したときに呼ばれるリスナ
	 * {@link RailwayMapView#setOnSelectedCountListener(OnSelectedCountListener)}に
	 * リスナを登録することで通知を受け取れる
	 */
	public interface OnSelectedCountListener {
		/**
		 * num is normally the current selection count. A deselect sends 0 just before the new
		 * count, clearing sends only 0, and a tap refused because 50 stations are already selected
		 * sends 51 and then the count.
		 */
		void onSelectedCountChanged(int num);
	}
	
	/**
	 * コンストラクタ
	 * @param context
	 */
	public RailwayMapView(Context context) {
		super(context);
		this.context = context;
		this.paint = new Paint();
	}
	
	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public RailwayMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.paint = new Paint();
	}

	/**
	 * 2点間距離算出
	 * @param event
	 * @return
	 */
	public static float pointerDistance(MotionEvent event) {
		// Uses pointer indices 0 and 1, so the event must carry at least two pointers.
		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}
	
	/** 選択されている位置のステーションコードを取得する */
	public List<String> getSelected() {
		// Builds a new list of codes sorted by string order, so callers see a stable order
		// whatever order the stations were tapped in.
		ArrayList<String> result = new ArrayList<String>();
		for (StationCircle circle : stationCircles) {
			result.add(circle.stationCode);
		}
		Collections.sort(result);
		return result;
	}

	/** 
	 * サイズ変更
	 * {@inheritDoc}
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The cached size is used to centre an image smaller than the view and as the pivot when
		// zoom is reset to 1x.
		viewWidth = w;
		viewHeight = h;
		if (bitmap != null) {
			invalidate();
		}
	}

	/**
	 * 描画 
	 * {@inheritDoc}
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		if (bitmap != null && canvas != null) {
			canvas.drawBitmap(bitmap, imageMatrix, paint);

			for (StationCircle circle : stationCircles) {
				float[] values = new float[9];
				imageMatrix.getValues(values);

				// 拡大縮小した位置に追従する選択位置表示を描画
				float tempVX = circle.x;
				float tempVY = circle.y;
				// For either sign of the translation tx, the two branches give x + tx / s, and
				// multiplying by s gives x * s + tx, the point imageMatrix maps the station to.
				// For example, x = 100, s = 2 and tx = -50 give 100 - 25 = 75, then 150 = 100 * 2
				// - 50.
				float zoomX = (Math.abs(values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X]);
				float zoomY = (Math.abs(values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y]);
				
				if (0 < values[Matrix.MTRANS_X]) {
					tempVX += zoomX;
				}
				else {
					tempVX -= zoomX;
				}
				if (0 < values[Matrix.MTRANS_Y]) {
					tempVY += zoomY;
				}
				else {
					tempVY -= zoomY;
				}
				tempVX = tempVX * values[Matrix.MSCALE_X];
				tempVY = tempVY * values[Matrix.MSCALE_Y];
				
				Paint strokePaint = circle.strokePaint;
				// Radius and stroke width grow with zoom: at scale 2 the radius is 22 px and the
				// stroke 4 px.
				strokePaint.setStrokeWidth(values[Matrix.MSCALE_X] * 2f);
				canvas.drawCircle(tempVX, tempVY, values[Matrix.MSCALE_X] * MAKR_SIZE, circle.fillPaint);
				canvas.drawCircle(tempVX, tempVY, values[Matrix.MSCALE_X] * MAKR_SIZE, strokePaint);
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent evt) {
		// Consuming events during snap-back keeps a new drag from fighting the animation.
		if (animating) {
			return true;
		}
		float[] values = new float[9];
		switch (evt.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(imageMatrix);
				startPoint.set(evt.getX(), evt.getY());
				touchMode = 1;
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:		
				// After a pinch touchMode is 2, so a pointer-up skips both tap lookup and
				// snap-back. touchMode then drops to 0, so the remaining finger's moves do nothing
				// until the next down.
				imageMatrix.getValues(values);
				offsetX = values[Matrix.MTRANS_X];
				offsetY = values[Matrix.MTRANS_Y];
				scale = values[Matrix.MSCALE_X];
				if (touchMode == 1 && !animating) {
					// With a translation at or below 0, this is the bitmap-space coordinate of the
					// view's top-left corner. Comparing it with the value saved at ACTION_DOWN
					// tells whether the finger really moved the map.
					float viewZoomX = (Math.abs(offsetX) / scale);
					float viewZoomY = (Math.abs(offsetY) / scale);	
					//移動量格納
					float[] _values = new float[9];
					savedMatrix.getValues(_values);
					float savedViewZoomX = (Math.abs(_values[Matrix.MTRANS_X]) / _values[Matrix.MSCALE_X]);
					float savedViewZoomY = (Math.abs(_values[Matrix.MTRANS_Y]) / _values[Matrix.MSCALE_Y]);
					
					// A release counts as a tap only when one pointer is down, the image is not
					// pulled right or down by 2 px or more, and the visible origin moved under 8
					// bitmap pixels. Any other release goes to the snap-back branch.
					if (evt.getPointerCount() == 1 && offsetX < 2 && offsetY < 2 &&
							(Math.abs(savedViewZoomX - viewZoomX) < 8) && 
							(Math.abs(savedViewZoomY - viewZoomY) < 8)) {
						// 座標取得
						float x = (Math.abs(offsetX) + evt.getX()) / scale;
						float y = (Math.abs(offsetY) + evt.getY()) / scale;
						//座標から駅取得
						DaoUtil.QueryParam param = new DaoUtil.QueryParam<>();
						param.context = this.context;
						param.contentUri = RailwayMapStationDao.contentUri;
						param.mapper = RailwayMapStationDao.mapper;
						param.sortOrder = null;
						param.columns = RailwayMapStationDao.columns;
						// Matches a station whose label box contains the tapped point, limited to
						// the current area. The integer coordinates are written into the SQL, and
						// only the area id is a bound parameter.
						param.whereClause = "(( " + (int) x
								+ " BETWEEN mark_coordinates_is_text_x AND mark_coordinates_is_text_x + mark_coordinates_is_text_width AND "
								+ (int) y
								+ " BETWEEN mark_coordinates_is_text_y AND mark_coordinates_is_text_y + mark_coordinates_is_text_height )) AND area_id = ?";
						param.bindVariables = new String[]{String.valueOf(this.areaId)};
						RailwayMapStationDto stationDto = (RailwayMapStationDto) DaoUtil.queryObject(param);
						if (stationDto != null && stationDto.stationCode != null) {
							String stationCode = stationDto.stationCode;
							// この駅が過去に選択されているかを判定
							boolean alreadySelected = false;
							// Station codes compare by equals, so each code appears at most once
							// in the list.
							Iterator<StationCircle> ite = stationCircles.iterator();
							while (ite.hasNext()) {
								if (ite.next().stationCode.equals(stationCode)) {
									alreadySelected = true;
									break;
								}
							}
							if (alreadySelected) {
								// 選択されている場合はその駅以外のStationCircleリストに置き換える
								ArrayList<StationCircle> tempStationCircle = new ArrayList<StationCircle>();
								for (StationCircle stationCircle : stationCircles) {
									if (!stationCircle.stationCode.equals(stationCode)) {
										tempStationCircle.add(stationCircle);
									}
								}
								stationCircles.clear();
								if (listener != null) {
									listener.onSelectedCountChanged(0);
								}
								invalidate();
								stationCircles = tempStationCircle;
							} else if (50 <= stationCircles.size() && listener != null) {
								// 上限超過をリスナに通知
								listener.onSelectedCountChanged(51);
							} else {
								// 新規追加の場合
								int stationX = stationDto.markCoordinatesNotTextX;
								int stationY = stationDto.markCoordinatesNotTextY;
								// This is the live list, not a copy, so the add changes
								// stationCircles directly.
								ArrayList<StationCircle> newStationCircles = stationCircles;
								StationCircle newStationCircle = new StationCircle();
								newStationCircle.x = stationX;
								newStationCircle.y = stationY;
								newStationCircle.stationCode = stationCode;
								newStationCircle.fillPaint = new Paint();
								newStationCircle.strokePaint = new Paint();
								newStationCircle.strokePaint.setStyle(Paint.Style.STROKE);
								newStationCircle.fillPaint.setColor(Color.argb(150, 255, 255, 0));
								newStationCircle.strokePaint.setColor(Color.argb(229, 255, 127, 25));
								newStationCircles.add(newStationCircle);
							}
							// Runs after every outcome of a station hit, so the listener always
							// ends on the real count.
							if (listener != null) {
								listener.onSelectedCountChanged(stationCircles.size());
							}
						}
					} 
					else if (bitmap != null) {
						// 画面からはみ出した画像を戻すスクロールを開始する
						boolean isXOver = false;
						boolean isYOver = false;
						float[] values2 = new float[9];
						imageMatrix.getValues(values2);
						scale = values2[Matrix.MSCALE_X];
						// 最小倍率より縮小された場合
						if (scale < ZOOM_LIMIT_MIN) {
							// A factor of 1/scale around the view centre returns the zoom to
							// exactly 1x, e.g. 0.8 * 1.25 = 1.
							imageMatrix.postScale(1/scale, 1/scale, this.viewWidth/2f, this.viewHeight/2f);
							invalidate();
						}

						imageMatrix.getValues(values2);
						scale = values2[Matrix.MSCALE_X];
						offsetX = values2[Matrix.MTRANS_X];
						offsetY = values2[Matrix.MTRANS_Y];
						// 倍率による画像サイズと画面サイズの差を算出する
						int screenW = this.viewWidth - (int) (bitmap.getWidth() * scale);
						int screenH = this.viewHeight - (int) (bitmap.getHeight() * scale);
						if (screenW < 0) {
							// 画像サイズが画面サイズより大きい場合(スクロールできるケース)
							if (offsetX > 0) {
								isXOver = true;
								targetX = 0;
							} else if (offsetX < screenW) {
								isXOver = true;
								targetX = screenW;
							}
						} else {
							isXOver = true;
							// An image no wider than the view is always animated to the centre,
							// e.g. a 200 px gap gives targetX 100.
							targetX = screenW / 2f;
						}
						
						if (screenH < 0) {
							// 画像サイズが画面サイズより大きい場合(スクロールできるケース)
							if (offsetY > 0) {
								isYOver = true;
								targetY = 0;
							} else if (offsetY < screenH) {
								isYOver = true;
								targetY = screenH;
							}
						} else {
							isYOver = true;
							targetY = screenH / 2f;
						}
						if (isXOver || isYOver) {
							// はみ出していない方向は現在位置のままにする
							if (isYOver == false) {
								targetY = offsetY;
							}
							if (isXOver == false) {
								targetX = offsetX;
							}
							animating = true;
							handler.removeCallbacks(scrollRunnable);
							// Removing pending callbacks first stops two animation loops from
							// running at once.
							handler.postDelayed(scrollRunnable, 100);
						}
					}
				}
				touchMode = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					// Starting from the snapshot each time makes the translation equal to the
					// total finger travel since ACTION_DOWN.
					imageMatrix.set(savedMatrix);
					imageMatrix.postTranslate(evt.getX() - startPoint.x, evt.getY() - startPoint.y);	
					imageMatrix.getValues(values);
					offsetX = values[Matrix.MTRANS_X];
					offsetY = values[Matrix.MTRANS_Y];
					scale = values[Matrix.MSCALE_X];
					invalidate();
				} 
				else if (touchMode == 2) {
					float newDist = pointerDistance(evt);
					// Below 10 px the distance is too small to divide by reliably. For example, a
					// saved scale of 2 with fingers going from 200 to 500 px gives 5, which is
					// clamped by a postScale of 4 / 2 to exactly 4.
					if (newDist > 10f) {
						imageMatrix.set(savedMatrix);
						float tScale = newDist / pinchStartDistance;
						imageMatrix.getValues(values);
						scale = values[Matrix.MSCALE_X];
						final float newScale = scale * tScale;
						if (newScale <= ZOOM_LIMIT_MIN) {
							imageMatrix.postScale((1f/scale), (1f/scale), midPoint.x, midPoint.y);
						}
						else if (newScale >= ZOOM_LIMIT_MAX) {
							imageMatrix.postScale((ZOOM_LIMIT_MAX/scale), (ZOOM_LIMIT_MAX/scale), midPoint.x, midPoint.y);
						} else {
							imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
						}
						imageMatrix.getValues(values);
						offsetX = values[Matrix.MTRANS_X];
						offsetY = values[Matrix.MTRANS_Y];
						scale = values[Matrix.MSCALE_X];
					}
				}				
				invalidate();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pinchStartDistance = pointerDistance(evt);
				//最小値より大きい場合
				if (pinchStartDistance > 10f) {
					savedMatrix.set(imageMatrix);
					float x = evt.getX(0) + evt.getX(1);
					float y = evt.getY(0) + evt.getY(1);
					midPoint.set(x / 2, y / 2);
					touchMode = 2;
				}
				invalidate();
				break;
		}
		invalidate();
		return true;
	}
	
	/**
	 * Bitmap設定
	 * @param areaId
	 * @param stationCode
	 * @param _bitmap
	 */
	public void setAreaBitmap(String areaId, String stationCode, Bitmap _bitmap) {
		// A null bitmap leaves the area, position and selection untouched and only redraws.
		if (_bitmap != null) {
			this.areaId = areaId;
			this.bitmap = _bitmap;
			this.viewWidth = getWidth();
			this.viewHeight = getHeight();
			// 拡大率
			scale = ZOOM_LIMIT_MAX/2f;
			// 画面サイズの計算 Action BarとPager Indicatorの分を除いた領域の中心を求める
			final Resources r = getResources();
			int actionBar = r.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
			// The pager indicator is taken to be as tall as the action bar, so the bar height is
			// subtracted twice from the display height.
			int pagerIndicatorHeight = actionBar;
			int screenW = DisplayUtil.getScreenWidth(context);
			int screenH = DisplayUtil.getDisplay(context).getHeight() - (pagerIndicatorHeight + actionBar);
			int centerX = screenW/2;
			int centerY = screenH/2;
			
			DaoUtil.QueryParam param = new DaoUtil.QueryParam<>();
			param.context = this.context;
			param.contentUri = RailwayMapStationDao.contentUri;
			param.mapper = RailwayMapStationDao.mapper;
			param.sortOrder = null;
			param.columns = RailwayMapStationDao.columns;
			param.whereClause = "station_code = ? AND area_id = ?";
			param.bindVariables = new String[]{stationCode, String.valueOf(areaId)};
			RailwayMapStationDto stationDto = (RailwayMapStationDto) DaoUtil.queryObject(param);
			int x = (int)(((double)stationDto.markCoordinatesNotTextX) * ((double)scale));
			int y = (int)(((double)stationDto.markCoordinatesNotTextY) * ((double)scale));
			int adjustX = x - centerX;
			int adjustY = y - centerY;
			imageMatrix.reset();
			offsetX = adjustX;
			offsetY = adjustY;
			// setScale with pivot p gives translation p * (1 - 2) = -p at scale 2, which puts the
			// station at the centre. For example, mark x 500 becomes 1000, minus centerX 540 gives
			// pivot 460 and translation -460, and 1000 - 460 = 540. offsetX holds the pivot, not
			// the translation, until the next read of the matrix.
			imageMatrix.setScale(scale, scale, offsetX, offsetY);			
		}
		invalidate();
	}

	/** Clears every selected station and reports a count of 0. */
	public void clearSeleted() {
		stationCircles.clear();
		if (listener != null) {
			listener.onSelectedCountChanged(0);
		}
		invalidate();
	}

	/**
	 * 選択・非選択時に呼ばれるリスナを設定する
	 * @param listener リスナ
	 */
	public void setOnSelectedCountListener(OnSelectedCountListener listener) {
		this.listener = listener;
	}
}
