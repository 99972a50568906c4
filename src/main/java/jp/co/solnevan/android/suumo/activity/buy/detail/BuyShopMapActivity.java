/*
 * Shows one shop's location on a map above a sliding-up panel that holds an action view, and can
 * hand the location to an external map app. onCreate reads the shop parameters from the intent and
 * wires the toolbar, the overlay, the panel and the embedded action view. The map fragment later
 * calls onMapFragmentReady, which places a pin using those same parameters. The toolbar map item
 * opens a confirm dialog, and its answer returns through onDialogButton under the "mapAppConfirm"
 * tag. Phone requests and phone confirmations are logged as tracking events, and any touch move
 * dismisses the fragment's alert once the fragment is known.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyShopMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.ui.SlidingUpPanelLayoutDynamicPanelHeight;
import jp.co.solnevan.android.suumo.ui.buy.BuyEmbedActionView;

import dialog.ActionDialogHost;
import dialog.AlertCallback;
import dialog.ListenerHost;

import util.DialogHelper;
import util.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyShopMapActivity extends BaseActivity
        implements DetailMapFragment.DetailMapListener,
        AlertCallback.ListSuggestListener,
        ActionDialogHost.ActionDialogListener,
        ListenerHost.MenuCallback,
        View.OnClickListener,
        View.OnTouchListener,
        Toolbar.OnMenuItemClickListener,
        BuyEmbedActionView.TelephoneListener {

    public SlidingUpPanelLayoutDynamicPanelHeight slidingPanel;
    public BuyShopMapParamDto shopParam;
    public DetailMapFragment mapFragment;
    public View overlayView;
    /**
     * Raw list of views whose touches onTouch consumes; it is cast to ArrayList<View> wherever it
     * is iterated.
     */
    public ArrayList embedViews;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_buyshopmap);

        // onMapFragmentReady and onDialogButton dereference shopParam without a null check, so the
        // launching intent must carry this extra.
        shopParam = getIntent().getParcelableExtra(BuyShopMapParamDto.class.getCanonicalName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buyshopmap_toolbar);
        toolbar.setTitle(R.string.label_buy_buyshopmap_title);
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.inflateMenu(R.menu.menu_common_map);
        toolbar.setOnMenuItemClickListener(this);

        overlayView = findViewById(R.id.buy_buyshopmap_maincontent_overlay);
        overlayView.setOnClickListener(this);

        slidingPanel = (SlidingUpPanelLayoutDynamicPanelHeight) findViewById(R.id.buy_buyshopmap_slidinguppanellayout);
        // The panel is given the overlay view, and clicks on that overlay reach onClick, which
        // collapses the panel.
        slidingPanel.setMainContentOverlay(overlayView);

        View viewSlidingPanel = findViewById(R.id.buy_buyshopmap_paneltab);
        // One tab view serves as the drag handle, the overlay panel view and the visible panel
        // view at once.
        slidingPanel.setDragView(viewSlidingPanel);
        slidingPanel.setOverlayPanelViews(viewSlidingPanel);
        slidingPanel.setVisiblePanelOffsetViews(findViewById(R.id.buy_buyshopmap_paneltab_backgroundline));
        slidingPanel.setVisiblePanelViews(viewSlidingPanel);

        // The list is created with capacity 2, but only the single embed action view is added.
        embedViews = new ArrayList(2);
        embedViews.add(findViewById(R.id.buy_buyshopmap_embedactionview));
        for(View embedView:(ArrayList<View>)embedViews) {
            embedView.setOnTouchListener(this);
        }

        BuyEmbedActionView buyEmbedActionView = (BuyEmbedActionView) findViewById(R.id.buy_buyshopmap_embedactionview);
        // This activity is passed as the telephone listener, so phone taps in the view arrive at
        // onTelephoneRequested; the action buttons are hidden right after binding.
        buyEmbedActionView.bind(shopParam.embedActionDto, 3, this);
        buyEmbedActionView.setActionButtonsVisible(false);

        // ビーコン情報送信
        BeaconData data = new BeaconData(getClass());
        // One view event is sent per create, using the flow name and parameter from the inherited
        // beaconFlowData.
        data.setFlowName(beaconFlowData.flowName);
        data.params.add(beaconFlowData.krSnetParam);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onMapFragmentReady() {
        // mapFragment is assigned only here, and dispatchTouchEvent uses it on every move once set.
        mapFragment = (DetailMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        mapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_company);
        // Latitude and longitude are held as strings, and Double.parseDouble throws if either is
        // null or not numeric.
        mapFragment.showPinMarker(
                Double.parseDouble(shopParam.latitude),
                Double.parseDouble(shopParam.longitude),
                1,
                shopParam.shopName,
                shopParam.shopLocation);
    }

    /**
     * The map listener callbacks below have empty bodies, so center changes, bus stop picks and
     * info window clicks do nothing on this screen.
     */
    @Override
    public final void onMapCenterChanged(LatLng centerPoint) {
    }

    @Override
    public final void onBusStopSelected(BusAroundResponseDto.StationItem item, BusAroundResponseDto.GeoPointItem geoPoint) {

    }

    @Override
    public final void onPinInfoWindowClicked() {

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_common_map_map){
            // The "mapAppConfirm" tag is the only link between this dialog and the branch in
            // onDialogButton that launches the map app.
            DialogHelper.showConfirm(getSupportFragmentManager(), null,
                    "mapAppConfirm", "", getString(R.string.label_common_map_app_confirm_dialog_body));
        }

        // Returns true for every item, including ids not checked above, so every click counts as
        // handled.
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Each move event, wherever it lands, closes any alert the map fragment shows; before
            // onMapFragmentReady the field is null and nothing happens.
            case MotionEvent.ACTION_MOVE:
                if (mapFragment != null) {
                    mapFragment.dismissAlert();
                }
                break;

            default:
        }

        // The event is always passed on to super, so normal dispatch to views continues after the
        // alert is dismissed.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(overlayView)){
            slidingPanel.collapsePanel(true);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches on the embed views; touches on any other view are left
        // to their normal handling.
        if(embedViews.contains(v)){
            return true;
        }
        return false;
    }

    /* ダイアログ
	 * ======================================== */
    @Override
    public final void onDialogButton(String id) {
        // The "tel" button only logs a "TelOK" event here; no call is placed in this method.
        if("tel".equals(id)){
            BeaconData data = new BeaconData(getClass());
            data.setFlowName(beaconFlowData.flowName);
            data.params.add(beaconFlowData.krSnetParam);
            BeaconTracker.trackEvent(this, "TelOK", data, 0);
        } else if ("mapAppConfirm".equals(id)){
            try {
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException, and the catch shows an alert instead.
                Intent i = i_2.B(shopParam.latitude, shopParam.longitude, true, shopParam.shopName);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert",
                        "", getString(R.string.label_common_app_not_found_dialog_body));
            }
        }
    }

    @Override
    public final void onDialogCancelled(String id) {

    }

    @Override
    public final void onDialogDismissed(String id) {

    }

    @Override
    public final void onTelephoneRequested() {
        // Logs a "Tel" event when the action view asks to call; a later "tel" dialog button logs
        // "TelOK" separately.
        BeaconData data = new BeaconData(getClass());
        data.setFlowName(beaconFlowData.flowName);
        data.params.add(beaconFlowData.krSnetParam);
        BeaconTracker.trackEvent(this, "Tel", data, 0);
    }
}
