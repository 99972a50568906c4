/*
 * Shows a bus stop together with the bus routes that serve it, and hands taps back to the hosting
 * activity through OnRouteClickListener. onAttach enforces that the activity implements the
 * interface. RouteLoadCallback fills busRouteLayout with one cell per line in the response and
 * keeps the response in routeData, so later taps can look a line up by the index stored in each
 * cell's tag. Dialog tags tie the steps together: "progressBack" and "alertBack" cancel
 * routeRequest and finish the activity, while "confirm" starts the walking route. routeRequest is
 * cleared on every callback outcome and is cancelled again in onDestroyView.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiRequest;
import base.BaseFragment;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.response.BusRouteNetworkResponseDto;

import dialog.ActionDialog;
import dialog.ConfirmDialog;
import dialog.ListSuggestDialog;

import util.DialogHelper;
import util.RequestCanceller;

public class BusStopInfoFragment extends BaseFragment implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener, ActionDialog.ActionDialogListener, ListSuggestDialog.ListSuggestListener {
    
    public interface OnRouteClickListener {
        public void onBusRouteClick(String accessRoutUrl);
        public void onWalkRouteClick();
    }
    
    /**
     * Set only in onAttach, and used both by the confirm dialog and by route taps.
     */
    public OnRouteClickListener routeClickListener;

    public String address;
    
    public View rootView;
    /** バス停名所レイアウト */
    public ViewGroup busStopLayout;
    /** バス停名 */
    public TextView busStopNameTextView;
    /** バス路線レイアウト */
    public ViewGroup busRouteLayout;
    
    /** リクエスト */
    public ApiRequest<BusRouteNetworkResponseDto> routeRequest;
    
    /** 路線データ */
    public BusRouteNetworkResponseDto routeData;
    
    /**
     * 路線リスト通信レスポンス
     */
    public final class RouteLoadCallback implements ApiRequest.ApiCallback {

        /**
         * Clears routeRequest first, so a later cancel does not act on a request that has already
         * finished.
         */
        @Override
        public void onSuccess(Object response) {
            
            BusRouteNetworkResponseDto networkResponse = (BusRouteNetworkResponseDto) response;
            routeRequest = null;
            routeData = networkResponse;
            
            busRouteLayout.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            //データ注入
            for(int i = 0; i < networkResponse.resultSet.information.line.size(); i++) {
                BusRouteNetworkResponseDto.Line line = networkResponse.resultSet.information.line.get(i);
                View busRouteCell = inflater.inflate(R.layout.fragment_busstopinfo_item, busRouteLayout, false);
                busRouteCell.setTag(i);//クリック判定用のためインデックスをタグにセット                
                //タップ時処理
                busRouteCell.setOnClickListener(BusStopInfoFragment.this);
                //１番上のセルの区切り線を非表示
                View borderView = busRouteCell.findViewById(R.id.fragment_busstopinfo_item_border_view);
                // Only the first cell loses its divider, so the other cells show one line between
                // each pair.
                if(i == 0) {
                    borderView.setVisibility(View.GONE);
                }
                TextView busRouteNameTextView = (TextView) busRouteCell.findViewById(R.id.fragment_busstopinfo_item_bus_route_name_textview);
                busRouteNameTextView.setText(line.name);
                busRouteLayout.addView(busRouteCell);
            }
            // The progress dialog is dismissed only after every cell has been added.
            DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
        }

        @Override
        public void onError(int superCode, int subCode) { 
            routeRequest = null;
            DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
            // Tagged "alertBack", so both the positive button and cancelling this alert finish the
            // activity.
            DialogHelper.showAlertDialog(getFragmentManager(), BusStopInfoFragment.this, "alertBack", "", getString(R.string.msg_common_network_error_dialog_body));
        }
        
        @Override
        public void onCancel() {
            routeRequest = null;
        }
    }

    @Override
    public void onDialogNegativeClick(String actionTag) {}

    @Override
    public void onDialogCancel(String actionTag) {
        // Cancelling either the progress dialog or the error alert cancels the request and leaves
        // the screen.
        if("progressBack".equals(actionTag) || "alertBack".equals(actionTag)) {
            //通信キャンセル
            RequestCanceller.cancel(routeRequest);
            //Activity終了
            getActivity().finish();
        }
    }

    @Override
    public void onDialogPositiveClick(String actionTag) {
        if ("alertBack".equals(actionTag)) {
            //通信キャンセル
            RequestCanceller.cancel(routeRequest);
            //Activity終了
            getActivity().finish();
        }
        else if("confirm".equals(actionTag)) {
            // "confirm" comes from the bus-stop tap in onClick.
            routeClickListener.onWalkRouteClick();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires container Activity to implement
        if (!(activity instanceof OnRouteClickListener)) {
            // Fails at attach time if the host does not implement the interface, rather than at
            // the first tap.
            throw new ClassCastException(activity.toString() + " must implement OnRouteClickListener.");
        }
        this.routeClickListener = (OnRouteClickListener) activity;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the bus-stop header is treated as a route cell, so the view's tag
        // must be an Integer index into routeData.
        if(v.equals(busStopLayout)) {
            //バス停押下時処理
            DialogHelper.showConfirmDialog(getFragmentManager(), this, "confirm", address, getString(R.string.msg_fragment_businfofragment_walk_route_start));
        }
        else {
            //バス路線押下時処理
            int busRouteIndex = (Integer) v.getTag();
            BusRouteNetworkResponseDto.Line busLine = routeData.resultSet.information.line.get(busRouteIndex);
            // The line's name is what is passed on as the callback argument.
            routeClickListener.onBusRouteClick(busLine.name);            
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // レイアウト取得
        rootView = inflater.inflate(R.layout.fragment_busstopinfo, container, false);
        // バス停情報
        busStopLayout = (ViewGroup)rootView.findViewById(R.id.fragment_busstopinfo_bus_stop_layout);
        busStopLayout.setOnClickListener(this);
        busStopNameTextView = (TextView)rootView.findViewById(R.id.fragment_busstopinfo_bus_stop_name_textview);
        // バス路線レイアウト
        busRouteLayout = (ViewGroup)rootView.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
        
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        //通信キャンセル
        RequestCanceller.cancel(routeRequest);
    }

}
