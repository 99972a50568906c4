/*
 * Shows a bus stop and the bus lines serving it, and passes taps to the host activity through
 * OnRouteClickListener. Tapping the stop area opens a confirm dialog whose OK calls
 * onWalkRouteRequested. BusRouteNetworkTask fills the route area with one row per line from the
 * response, and tapping a row passes that line's name to onBusLineSelected. The fragment and the
 * callback share routeTask and routeResponse: the callback clears routeTask when a request ends,
 * and rows look up routeResponse by index. Dialog events tagged "progressBack" or "alertBack"
 * cancel any route task and finish the activity.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusRouteNetworkResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * バス停の情報を表示するフラグメントです。
 */
public class BusStopInfoFragment extends BaseFragment implements View.OnClickListener,
		ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener {
	
	// 路線乗換ナビ
	public ApiTask routeTask;
	/**
	 * Set in onSuccess before any line row is created, so a row tap finds it filled. Row tags are
	 * indexes into its line list.
	 */
	public BusRouteNetworkResponseDto routeResponse;

	// ビュー
	public View rootView;
	public ViewGroup busStopLayout;
	public ViewGroup busRouteLayout;
	public TextView busStopNameTextView;
	
	// 状態系
	public String stopName;
	
	
	/**
	 * 親Activityはこのリスナを実装する必要があります
	 * 
	 */
	public OnRouteClickListener routeClickListener = null;

	
	/**
	 * Implemented by the host activity; onAttach rejects any activity that does not implement it.
	 */
	public interface OnRouteClickListener {
		/**
		 * ウォークナビ
		 */
		public void onWalkRouteRequested();
		
		/**
		 * 路線乗換ナビ
		 * @param lineName
		 */
		public void onBusLineSelected(String lineName);
		
	}
	
	
	/***************************************************
	 * Activityライフサイクル
	 **************************************************/

	/**
	 * リスナ実装親のアタッチ
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Throwing here means the later calls on routeClickListener in onClick and onPositiveClick
		// reach an activity that implements the interface.
		if (!(activity instanceof OnRouteClickListener)) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnRouteClickListener.");
		}
		routeClickListener= (OnRouteClickListener)activity;
	}
	

	
	/***************************************************
	 * Fragmentライフサイクル
	 **************************************************/

	/**
	 * 画面生成
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// ルートビュー
		rootView = inflater.inflate(R.layout.fragment_busstopinfo, container, false);

		// バス停レイアウト（タップでウォークナビ）
		busStopLayout = (ViewGroup)rootView.findViewById(R.id.fragment_busstopinfo_bus_stop_layout);
		// The fragment handles clicks on both the stop area and each line row, and onClick tells
		// them apart by comparing the view with busStopLayout.
		busStopLayout.setOnClickListener(this);
		
		// バス停名
		busStopNameTextView 
				= (TextView)rootView.findViewById(R.id.fragment_busstopinfo_bus_stop_name_textview);
		
		// バス路線エリア
		busRouteLayout 
				= (ViewGroup)rootView.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
		
		return rootView;
	}

	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		
		// Any outstanding route task is passed to TaskUtil.cancel once the views are gone, because
		// the callback writes to busRouteLayout and dismisses dialogs.
		TaskUtil.cancel(routeTask);
	}
	
	
	/***************************************************
	 * クリック
	 **************************************************/

	@Override
	public final void onClick(View view) {
		
		// ウォークナビ
		if (view.equals(busStopLayout)) {
			// The "confirm" tag links this dialog to onPositiveClick, where OK starts walk
			// navigation. stopName and the start message are passed along with the tag.
			DialogUtil.showSimpleConfirmDialog(
					getFragmentManager(),
					this,
					"confirm",
					stopName, 
					getString(R.string.msg_fragment_businfofragment_walk_route_start)
			);
		}
		// 路線乗換ナビ
		else {
			// Any view other than busStopLayout is a line row, and its tag is the Integer index
			// set in onSuccess. For example, the third row carries 2 and selects line.get(2).
			int index = (Integer)view.getTag();

			BusRouteNetworkResponseDto.Line line = routeResponse.resultSet.information.line.get(index);
			routeClickListener.onBusLineSelected(line.name);
		}

	}

	
	/*************************************************************
	 * ネットワークコールバック（バス路線情報）
	 *************************************************************/

	public class BusRouteNetworkTask implements ApiTask.Callback<BusRouteNetworkResponseDto> {

		@Override
		public final void onCancelled() {
			// All three outcomes clear routeTask, so later cancels in onDestroyView or the dialog
			// handlers do not receive a finished task.
			routeTask = null;
		}
		
		@Override
		public final void onError(int what, int extra) {
			// On failure the progress dialog is dismissed and an alert tagged "alertBack" is
			// shown. Its OK or its cancel finishes the activity.
			routeTask = null;

			// 進捗ダイアログを消す
			DialogUtil.dismissDialog(
					getFragmentManager(),
					"progressBack"
			);

			// エラーダイアログを表示
			DialogUtil.showAlertDialog(
					getFragmentManager(),
					BusStopInfoFragment.this,
					"alertBack",
					"",
					getString(R.string.msg_common_network_error_dialog_body)
			);

		}

		@Override
		public final void onSuccess(BusRouteNetworkResponseDto response) {

			routeTask = null;
			
			// バス路線情報をキャッシュ
			BusStopInfoFragment.this.routeResponse = response;

			// バス路線エリアを表示
			busRouteLayout.setVisibility(View.VISIBLE);
			
			//
			// 路線の行を生成して設定
			//

			// インフレータ
			LayoutInflater inflater = LayoutInflater.from(getActivity());

			// 路線数分の行を生成
			for (int i = 0; i < response.resultSet.information.line.size(); i++) {

				// 路線
				BusRouteNetworkResponseDto.Line line = response.resultSet.information.line.get(i);

				// レイアウト生成
				View row = inflater.inflate(R.layout.fragment_busstopinfo_item, busRouteLayout, false);

				// 経路選択タップイベント
				row.setTag(i);
				// All rows share the fragment as listener, and the index tag set above lets
				// onClick map a tapped row back to its line.
				row.setOnClickListener(BusStopInfoFragment.this);

				// 仕切り線（最初のレイアウトは表示しない）
				View borderView = row.findViewById(R.id.fragment_busstopinfo_item_border_view);
				// Only the first row hides its divider, so with three lines dividers appear above
				// rows 1 and 2.
				if (i == 0) borderView.setVisibility(View.GONE);

				// 線名
				TextView busRouteNameTextView = (TextView)row.findViewById(R.id.fragment_busstopinfo_item_bus_route_name_textview);
				busRouteNameTextView.setText(line.name);
				
				busRouteLayout.addView(row);

			}
			
			// 進捗ダイアログを消す
			DialogUtil.dismissDialog(
					getFragmentManager(),
					"progressBack"
			);
			
		}
		
	}

	
	/***************************************************
	 * ダイアログリスナ
	 **************************************************/

	@Override
	public final void onCancelled2(String tag) {
		// Only the progress and error dialogs end the screen here. Cancelling the walk-route
		// confirm dialog falls through this check and does nothing.
		if (!"progressBack".equals(tag) && !"alertBack".equals(tag)) return;

		// ルート検索をキャンセル
		TaskUtil.cancel(routeTask);
		
		getActivity().finish();
	}


	@Override
	public final void onPositiveClick(String tag) {
		// OK on the network error alert behaves like cancelling it: stop the request and leave the
		// screen.
		if ("alertBack".equals(tag)) {
			TaskUtil.cancel(routeTask);
			getActivity().finish();
		}
		else if ("confirm".equals(tag)) {
			// OK on the walk confirmation hands control to the activity.
			routeClickListener.onWalkRouteRequested();
		}
	}


	@Override
	public final void onDialogPositive(String tag) {
		// The walk-route confirm dialog's OK starts walk navigation, as onPositiveClick does.
		onPositiveClick(tag);
	}


	/**
	 * Negative and cancel events are ignored for every dialog tag.
	 */
	@Override
	public final void onDialogNegative(String tag) {
	}


	@Override
	public final void onDialogCancel(String tag) {
		
	}
	
}
