/*
 * Shows one shop's location on a detail map, with a sliding-up panel that holds an embedded action
 * view, and offers to open an external map app. onCreate reads the parcelable param, wires the
 * toolbar, overlay, panel and action view, and sends a view beacon. Later, the map fragment calls
 * onMapSetupFinished, which stores mapFragment and places the target marker. The map menu item
 * opens a confirm dialog tagged "mapAppConfirm". Its OK arrives through onPositiveClick, or
 * through onDialogPositive, and starts the map intent built from param.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyShopMapParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.SlidingUpPanelLayoutDynamicPanelHeight;
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedActionView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

public class BuyShopMapActivity extends BaseActivity implements DetailMapFragment.DetailMapListener, ConfirmDialogFragment.DialogListener, AlertDialogFragment.DialogListener, TelDialogFragment.DialogListener, View.OnClickListener, View.OnTouchListener, Toolbar.OnMenuItemClickListener, BuyEmbedActionView.ActionListener {
    /**
     * Read from the intent extra keyed by the DTO's canonical class name; onCreate,
     * onMapSetupFinished and onPositiveClick dereference it without a null check, so the extra
     * must be present.
     */
    public BuyShopMapParamDto param;
    public SlidingUpPanelLayoutDynamicPanelHeight slidingPanel;
    /**
     * Overlay over the main content that the panel is given in onCreate; a click on it collapses
     * the panel in onClick.
     */
    public View mainContentOverlay;
    /**
     * Views whose touches onTouch swallows; onTouch finds them with contains, so it compares
     * against these exact view instances.
     */
    public ArrayList embedActionViews;
    /**
     * Stays null until onMapSetupFinished runs; dispatchTouchEvent checks for null so early
     * touches pass straight through.
     */
    public DetailMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buyshopmap);

        // パラメータ取得
        param = getIntent().getParcelableExtra(BuyShopMapParamDto.class.getCanonicalName());
        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buyshopmap_toolbar);
        toolbar.setTitle(R.string.label_buy_buyshopmap_title);
        ToolbarHelper.setUpNavigation(toolbar, this);
        toolbar.inflateMenu(R.menu.menu_common_map);
        toolbar.setOnMenuItemClickListener(this);
        mainContentOverlay = findViewById(R.id.buy_buyshopmap_maincontent_overlay);
        mainContentOverlay.setOnClickListener(this);
        slidingPanel = (SlidingUpPanelLayoutDynamicPanelHeight) findViewById(R.id.buy_buyshopmap_slidinguppanellayout);
        slidingPanel.setMainContentOverlay(mainContentOverlay);
        View panelTabView = findViewById(R.id.buy_buyshopmap_paneltab);
        // The same panel tab view serves as the drag handle, as an overlay panel view and as a
        // visible panel view, while the background line is registered only as an offset view.
        slidingPanel.setDragView(panelTabView);
        slidingPanel.setOverlayPanelViews(panelTabView);
        slidingPanel.setVisiblePanelOffsetViews(findViewById(R.id.buy_buyshopmap_paneltab_backgroundline));
        slidingPanel.setVisiblePanelViews(panelTabView);
        // タッチイベント
        embedActionViews = new ArrayList(2);
        embedActionViews.add(findViewById(R.id.buy_buyshopmap_embedactionview));
        // The loop body is empty; the update clause registers this activity as the touch listener
        // of each listed view, so their touches reach onTouch.
        for (Iterator iterator = embedActionViews.iterator(); iterator.hasNext(); ((View) iterator.next()).setOnTouchListener(this))
            ;
        BuyEmbedActionView embedActionView = (BuyEmbedActionView) findViewById(R.id.buy_buyshopmap_embedactionview);
        // This activity is passed as the action listener, which is how onTelRequested is reached
        // from the embedded view.
        embedActionView.bind(param.embedActionDto, 3, this);
        // 下部ボタン非表示
        embedActionView.setActionButtonsVisible(false);
        /**
         * ビーコン送信
         */
        BeaconData beaconData = new BeaconData(getClass());
        // The page id segment takes the flow's page type, and the krSnet param is attached;
        // beaconFlowData is inherited from BaseActivity.
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        beaconData.params.add(beaconFlowData.krSnetParam);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Only the map item opens the dialog, but every item returns true, so any menu click
        // counts as handled.
        if (item.getItemId() == R.id.menu_common_map_map)
            // Googleマップアプリ起動確認ダイアログ表示
            DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "mapAppConfirm", "", getString(R.string.label_common_map_app_confirm_dialog_body));
        return true;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // EmbedActionViewのタッチイベントはここで消費する
        return embedActionViews.contains(view);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mainContentOverlay)) {
            slidingPanel.collapsePanel(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any move anywhere in the window hides the alert and re-enables the map's bus-around
        // search button before normal dispatch, once onMapSetupFinished has assigned
        // mapFragment.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mapFragment != null) {
            VisibilityAnimationController alertAnimationController = mapFragment.alertAnimationController;
            if (alertAnimationController != null) {
                alertAnimationController.hideWithAnimation();
            }
            mapFragment.busAroundSearchButton.setEnabled(true);
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onMapSetupFinished() {
        // The fragment is looked up only here, once the map reports that setup is done, so the
        // callback must not arrive before the fragment is attached under this id.
        mapFragment = (DetailMapFragment) getSupportFragmentManager().findFragmentById(R.id
                .fragment_detail_map);
        mapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_company);
        // Double.parseDouble throws on a null or non-numeric string, so param.latitude and
        // param.longitude must hold decimal text such as "35.68".
        mapFragment.showTargetMarker(Double.parseDouble(param.latitude), Double.parseDouble
                (param.longitude), 1, param.shopName, param.shopLocation);
    }

    /**
     * This screen ignores station taps and bus-around search requests from the map.
     */
    @Override
    public void onStationInfoClicked(BusAroundResponseDto.StationItem stationItem, BusAroundResponseDto.GeoPointItem geoPointItem) {
    }

    @Override
    public void onSearchBusAroundRequested(LatLng latLng) {
    }

    @Override
    public void onTelRequested() {
        //ビーコン送信
        BeaconData beaconData = new BeaconData(BuyShopMapActivity.this.getClass());
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        beaconData.params.add(beaconFlowData.krSnetParam);
        // A plain "Tel" event; the "tel" branch of onPositiveClick later sends "TelOK" with the
        // krKiss param added.
        BeaconTracker.trackEvent(this, "Tel", beaconData, 0);
    }

    @Override
    public void onPositiveClick(String tag) {
        if ("mapAppConfirm".equals(tag)) {
            // Googleマップアプリ起動
            try {
                // If no installed app can handle the intent, ActivityNotFoundException shows an
                // alert tagged "alert", which matches no branch here, so its OK only closes it.
                startActivity(IntentUtil.createMapIntent(param.latitude, param.longitude,
                        param.shopName, true));
            } catch (ActivityNotFoundException e) {
                DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert",
                        "", getString(R.string.label_common_app_not_found_dialog_body));
            }
        } else if ("tel".equals(tag)) {
            //ビーコン送信
            BeaconData beaconData = new BeaconData(BuyShopMapActivity.this.getClass());
            // Confirming a dialog tagged "tel" sends "TelOK" carrying the same params as
            // onTelRequested plus krKiss.
            beaconData.replacePageIdSegment(beaconFlowData.pageType);
            beaconData.params.add(beaconFlowData.krSnetParam);
            beaconData.params.add(beaconFlowData.krKissParam);
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
        }
    }

    @Override
    public void onCancelled2(String tag) {
    }

    /** The map-app confirm's OK opens the map app, as onPositiveClick does. */
    @Override
    public void onDialogPositive(String tag) {
        onPositiveClick(tag);
    }

    /**
     * Negative, cancel and close events from dialogs need no action on this screen.
     */
    @Override
    public void onDialogNegative(String tag) {
    }

    @Override
    public void onDialogCancel(String tag) {
    }

    @Override
    public void onClosed(String tag) {
    }
}
