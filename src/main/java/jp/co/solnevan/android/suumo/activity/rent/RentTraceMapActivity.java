/*
 * Shows rental properties on a map and lets the user draw an outline around an area to search
 * inside it. In trace mode the outline from traceView is sampled into traceLatLngs, drawn as a
 * polygon and sent, together with params.propertyListRequestDto, as a property search. The results
 * are loaded into the manager's algorithm so the PropertyClusterRenderer can draw numbered
 * markers. Selecting markers fills a bottom sheet list through a second request. onCreate wires
 * the views and asks for the map, and onMapReady builds the manager and renderer; searches and
 * camera work need map, so onActivityResult skips the search while it is null. searchRequest,
 * listRequest and currentLocationFinder are each non-null only while their work is running.
 */
package jp.co.solnevan.android.suumo.activity.rent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentTraceListParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentTraceMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.rent.RentTraceView;

import k7.ActionDialogHost;
import k7.AlertCallback;
import k7.ConfirmDialog;

import d7.ChintaiBookmarkStore;

import m6.AreaLocations;

import n9.ArrayUtils;
import n9.DialogHelper;
import n9.FavoriteHelper;
import n9.LocationFinder;
import n9.LocationPermissions;
import n9.MapCameraHelper;
import n9.PreferenceHelper;
import n9.RequestCanceller;
import n9.ToastHelper;
import n9.ToolbarHelper;
import n9.UserKeyHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

import w5.DialogClickListener;

import x2.ViewRunnable;

import x5.RentPropertyListAdapter;

/**
 * The activity is its own listener for view clicks, trace touches, dialogs, the map camera and the
 * manager's two listener interfaces, so most callbacks below share the fields declared here.
 */
public class RentTraceMapActivity extends BaseActivity implements View.OnClickListener, RentTraceView.TraceTouchListener, AlertCallback.ListSuggestListener, ActionDialogHost.ActionDialogListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, l4.c_2.b_2<RentTraceMapActivity.PropertyClusterItem>, l4.c_2.d_2<RentTraceMapActivity.PropertyClusterItem>, AdapterView.OnItemClickListener, ConfirmDialog.ConfirmDialogListener {
    /**
     * Tag of the progress dialog shown while the current location is looked up;
     * onProgressDialogAction matches it to cancel the lookup.
     */
    private static final String TAG_LOCATION_FINDER = "progress";
    /**
     * Tag of the confirm dialog shown after a denied permission request; both permission dialog
     * callbacks act only when they receive this tag.
     */
    private static final String TAG_LOCATION_PERMISSION_DENIED = "permissionDeniedConfirm";
    /**
     * Tag of the progress dialog shown during mode 2 and mode 3 searches; an action on it cancels
     * pending work and closes the screen, and a finished search dismisses it.
     */
    private static final String TAG_PROGRESSED_SEARCH = "progressBack";
    /**
     * Response of the last successful search; the display list button reads its items to build the
     * property code list it passes on.
     */
    public PropertyListResponseDto lastResponse;
    public GoogleMap map;
    public l4.c_2<PropertyClusterItem> manager;
    public Toolbar toolbar;
    public RentTraceView traceView;
    public static final int DEFAULT_SEARCH_MODE = 0;

    @NonNull
    public final ArrayList<LatLng> traceLatLngs = new ArrayList<>();

    /**
     * Comes from the intent on first start and from the saved state afterwards; searches overwrite
     * fields of its propertyListRequestDto, and the conditions and list screens replace that dto
     * in onActivityResult.
     */
    public RentTraceMapParamDto params;

    /**
     * Marker currently drawn with the selected icon, or null; its snippet holds the number shown
     * on it so deselectMarker can redraw the unselected icon with the same number.
     */
    public Marker selectedMarker = null;
    /**
     * Zoom seen at the previous camera move; it starts at 0, so the first move always counts as a
     * zoom change, though nothing happens unless a marker is selected.
     */
    public float lastZoom;
    public FrameLayout conditionChangeButton = null;
    public TextView conditionChangeText = null;
    public FrameLayout displayListButton = null;
    public TextView displayListText = null;
    public BottomSheetBehavior<View> sheetBehavior = null;
    public Button sheetButton = null;
    public ListView sheetListView = null;
    public RentPropertyListAdapter propertyListAdapter = null;
    public TextView sheetErrorText = null;
    public FrameLayout sheetLoadingLayout = null;
    /**
     * Non-null only while a search is in flight; searchProperties returns at once while it is set,
     * and every handler of NazotteSearchCallback sets it back to null.
     */
    public ApiRequest<PropertyListResponseDto> searchRequest = null;
    /**
     * Request that fills the bottom sheet list; each showBottomSheetList cancels the previous one
     * before storing the new one, and onDestroy cancels it.
     */
    public ApiRequest<PropertyListResponseDto> listRequest = null;
    /**
     * When true, SheetStateCallback does not deselect the marker on newState 5;
     * showBottomSheetList sets it before it hides a visible sheet in order to reopen it.
     */
    public boolean suppressMarkerDeselect = false;
    public CardView traceButtonCard = null;
    public CardView traceCloseCard = null;
    /**
     * Property codes sent with the bottom sheet list request; a size of exactly 1 picks the
     * one-cell sheet height, any other size the maximum height.
     */
    public final ArrayList propertyCodes = new ArrayList<>();
    public AppsFlyerRepository appsFlyerRepository = null;
    /**
     * Set while a location lookup runs, so requestCurrentLocation will not start a second one;
     * each CurrentLocationCallback handler clears it.
     */
    public LocationFinder currentLocationFinder = null;
    /**
     * The one outline polygon on the map; a new mode 1 search removes it before drawing the next.
     */
    private Polygon tracePolygon = null;

    /**
     * Cluster item holding a property's position, built once from latitude and longitude, and its
     * bukkenCd.
     */
    public static final class PropertyClusterItem implements l4.b_2 {
        public final LatLng position;
        public final String bukkenCd;

        public PropertyClusterItem(double latitude, double longitude, String bukkenCd) {
            this.position = new LatLng(latitude, longitude);
            this.bukkenCd = bukkenCd;
        }

        @Override
        public final LatLng getPosition() {
            return this.position;
        }
    }

    /**
     * Draws every marker from an inflated layout that shows a number: single items show 1,
     * clusters below 51 use the same marker layout as single items, larger clusters a separate
     * zoom layout.
     */
    public final class PropertyClusterRenderer extends n4.b_2 implements GoogleMap.OnCameraIdleListener {
        public static final int DEFAULT_CLUSTER_INDEX = 0;
        /**
         * Each icon reuses one of these two factories: b(null) and c(view) are called on it before
         * a() supplies the bitmap, so normal markers and large clusters never share a factory.
         */
        public final r4.b_2 iconFactory = new r4.b_2(RentTraceMapActivity.this.getApplicationContext());
        public final r4.b_2 clusterIconFactory = new r4.b_2(RentTraceMapActivity.this.getApplicationContext());

        public PropertyClusterRenderer() {
            super(RentTraceMapActivity.this.getApplicationContext(), RentTraceMapActivity.this.map, RentTraceMapActivity.this.manager);
        }

        @Override
        public final void a(Set clusters) {
            super.a(clusters);
            // Runs after super.a for every set of clusters passed in, so no marker from before
            // that call stays recorded as selected.
            RentTraceMapActivity.this.selectedMarker = null;
        }

        @Override
        public final void d(l4.b_2 item, MarkerOptions markerOptions) {
            // A single item is drawn like a cluster of one: the unselected marker layout showing
            // 1.
            markerOptions.icon(createMarkerIcon(1, false));
        }

        @Override
        public final void e(l4.a_2 cluster, MarkerOptions markerOptions) {
            // Example: when c() is 50 the marker layout shows 50 via createMarkerIcon; at 51 the
            // zoom marker layout is inflated and shows 51 instead.
            if (cluster.c() < 51) {
                markerOptions.icon(createMarkerIcon(cluster.c(), false));
                return;
            }
            int c = cluster.c();
            View inflate = RentTraceMapActivity.this.getLayoutInflater().inflate(R.layout.ui_rent_tracemap_zoom_marker_view, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.rent_tracemap_cluster_marker_textview)).setText(String.valueOf(c));
            this.clusterIconFactory.b(null);
            this.clusterIconFactory.c(inflate);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.clusterIconFactory.a()));
        }

        // Clusters when there are too many items or when two items share a position
        @Override
        public final boolean f(l4.a_2 cluster) {
            if (cluster.b().size() > k) {
                return true;
            }
            // Positions are checked with contains, so LatLng equality decides: any two items with
            // exactly equal coordinates force clustering, even when the size test above did not.
            ArrayList arrayList = new ArrayList<>();
            for (PropertyClusterItem propertyClusterItem : (Collection<PropertyClusterItem>) cluster.b()) {
                if (arrayList.contains(propertyClusterItem.getPosition())) {
                    return true;
                }
                arrayList.add(propertyClusterItem.getPosition());
            }
            return false;
        }

        /**
         * Inflates a fresh selected or unselected layout on each call and renders it through
         * iconFactory; clusters, single items, selection and deselection all draw their icons
         * here, so the number on a marker always comes from count.
         */
        public final BitmapDescriptor createMarkerIcon(int count, boolean isSelected) {
            View inflate;
            if (isSelected) {
                inflate = RentTraceMapActivity.this.getLayoutInflater().inflate(R.layout.ui_rent_tracemap_cluster_marker_selected_view, (ViewGroup) null);
            } else {
                inflate = RentTraceMapActivity.this.getLayoutInflater().inflate(R.layout.ui_rent_tracemap_cluster_marker_view, (ViewGroup) null);
            }
            ((TextView) inflate.findViewById(R.id.rent_tracemap_cluster_marker_textview)).setText(String.valueOf(count));
            this.iconFactory.b(null);
            this.iconFactory.c(inflate);
            return BitmapDescriptorFactory.fromBitmap(this.iconFactory.a());
        }

        @Override
        public final void onCameraIdle() {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.renttracemap_condition_change_button_layout) {
            // Opens the conditions screen with the current request dto under request code 1; the
            // edited dto comes back in onActivityResult, which then runs a mode 2 search.
            startActivityForResult(androidx.appcompat.widget.i_2.C(this, RentConditionsActivity.class, new RentConditionsParamDto(this.params.propertyListRequestDto, 4, true)), 1);
        } else if (view.getId() == R.id.renttracemap_display_list_button_layout) {
            // Collects the bukkenCd of every item in lastResponse and opens the list screen under
            // request code 2, whose result triggers a mode 3 search.
            RentTraceListParamDto rentTraceListParamDto = new RentTraceListParamDto();
            Iterator<PropertyListResponseDto.Item> it = this.lastResponse.item.iterator();
            while (it.hasNext()) {
                rentTraceListParamDto.propertyCds.add(it.next().bukkenCd);
            }
            rentTraceListParamDto.propertyListRequestDto = this.params.propertyListRequestDto;
            startActivityForResult(androidx.appcompat.widget.i_2.C(this, RentTraceListActivity.class, rentTraceListParamDto), 2);
        } else if (view.getId() == R.id.rent_renttracemap_trace_button_cardview) {
            // Entering trace mode also hides the info balloon (GONE); leaving it through the close
            // card does not bring the balloon back.
            setTraceMode(true);
            findViewById(R.id.renttracemap_info_balloon).setVisibility(8);
        } else if (view.getId() == R.id.rent_renttracemap_trace_close_button_cardview) {
            setTraceMode(false);
        } else if (view.getId() == R.id.rent_renttracemap_bottomsheet_button) {
            BottomSheetBehavior<View> bottomSheetBehavior = this.sheetBehavior;
            // Calls D(3) when y is 4 and D(4) otherwise; 3 and 4 are the same newState values on
            // which SheetStateCallback swaps the button's label and icon.
            bottomSheetBehavior.D(bottomSheetBehavior.y == 4 ? 3 : 4);
        } else if (view.getId() == R.id.renttracemap_info_button_layout) {
            // The info dialog shows a custom inflated view, and its close button is bound to the
            // dialog through DialogClickListener.
            View inflate = getLayoutInflater().inflate(R.layout.ui_rent_trace_info_view, (ViewGroup) null);
            final androidx.appcompat.app.d_2 dialog = new androidx.appcompat.app.d_2.a_2(this).a();
            AlertController alertController = dialog.f;
            alertController.h = inflate;
            alertController.i = 0;
            alertController.j = false;
            inflate.findViewById(R.id.info_access_close).setOnClickListener(new DialogClickListener(dialog, 2));
            dialog.show();
        } else if (view.getId() == R.id.rent_renttracemap_current_location_button_cardview) {
            // The tap is logged before any check, so it is counted even when no lookup starts.
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.addParams(BeaconParamFactory.pageParams(this.settings.pageCode));
            BeaconTracker.trackEvent(this, "TapGenzaichi", beaconData, 0);
            // Checks run in this order: with location services off only a toast is shown; with
            // permissions missing they are requested under code 100 and the answer arrives in
            // onRequestPermissionsResult; otherwise the lookup starts.
            if (!LocationFinder.isLocationEnabled(this)) {
                ToastHelper.show(getApplicationContext(), getString(R.string.label_rent_renttracemap_deny_location_permission_message), 0);
            } else if (!LocationPermissions.hasPermissions(this, (String[]) LocationPermissions.PERMISSIONS.toArray(new String[0]))) {
                e0.b_2.a(this, (String[]) LocationPermissions.PERMISSIONS.toArray(new String[0]), 100);
            } else {
                requestCurrentLocation();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request uses code 100; any other code is left to the superclass call
        // above.
        if (requestCode != 100) {
            return;
        }
        if (LocationPermissions.isGranted(grantResults)) {
            requestCurrentLocation();
        } else if (e0.b_2.b(this, permissions[0])) {
            DialogHelper.showConfirmDialog(getSupportFragmentManager(), TAG_LOCATION_PERMISSION_DENIED, getString(R.string.label_common_location_permission_denied_dialog_body), getString(R.string.label_common_ok_button), getString(R.string.label_common_back_button));
        } else {
            Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), 1).show();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key onCreate reads back, so a recreated screen keeps the edited
        // request dto rather than the intent's original.
        outState.putParcelable(RentTraceMapParamDto.class.getCanonicalName(), this.params);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's item comes straight from the adapter, and the detail screen is opened
        // with setJukoTop(true).
        RentDetailParamDto of = RentDetailParamDto.of(((PropertyListResponseDto.Item) parent.getAdapter().getItem(position)).bukkenCd);
        of.setJukoTop(true);
        startActivity(androidx.appcompat.widget.i_2.C(this, RentPropertyDetailActivity.class, of));
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;
        // Map type 1 is the normal road map; indoor maps are off and camera moves report to
        // onCameraMove for the zoom check.
        googleMap.setMapType(1);
        this.map.setIndoorEnabled(false);
        this.map.setOnCameraMoveListener(this);
        l4.c_2 clusterManager = new l4.c_2<>(this, this.map);
        this.manager = clusterManager;
        // Replace the default renderer: detach the old one, then wire the new one to the manager's listeners
        n4.b_2 renderer = new PropertyClusterRenderer();
        n4.b_2 oldRenderer = (n4.b_2) clusterManager.i;
        oldRenderer.q = null;
        oldRenderer.s = null;
        clusterManager.f.b();
        clusterManager.e.b();
        l4.c_2 oldRendererManager = ((n4.b_2) clusterManager.i).f;
        oldRendererManager.e.c = null;
        oldRendererManager.f.c = null;
        clusterManager.i = renderer;
        renderer.c();
        n4.a_2 currentRenderer = clusterManager.i;
        l4.c_2.b_2 clusterClickListener = clusterManager.o;
        n4.b_2 attachedRenderer = (n4.b_2) currentRenderer;
        attachedRenderer.q = clusterClickListener;
        attachedRenderer.r = null;
        attachedRenderer.s = clusterManager.n;
        attachedRenderer.t = null;
        clusterManager.a();
        // The activity is set both on the manager (o and n) and on its renderer (q and s), because
        // it implements both listener interfaces the manager takes.
        l4.c_2<PropertyClusterItem> propertyManager = this.manager;
        propertyManager.o = this;
        n4.a_2 managerRenderer = propertyManager.i;
        ((n4.b_2) managerRenderer).q = this;
        propertyManager.n = this;
        ((n4.b_2) managerRenderer).s = this;
        // Camera idle and marker clicks go to the manager, which forwards to the listeners set
        // above.
        this.map.setOnCameraIdleListener(propertyManager);
        this.map.setOnMarkerClickListener(this.manager);
        UiSettings uiSettings = this.map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // These keys are written by every mode 1 search, so the map reopens where the last trace
        // search was centred.
        String str = PreferenceHelper.get(this, "rent_trace_last_searched_location_latitude");
        String str2 = PreferenceHelper.get(this, "rent_trace_last_searched_location_longitude");
        LatLng centralLatLng = AreaLocations.getCenter(this.settings.targetPrefecture);
        // Both saved strings must be non-empty. Otherwise the map centres on the prefecture from
        // settings. They hold the camera target, already in map coordinates.
        if (ArrayUtils.areNonEmpty(str, str2)) {
            centralLatLng = new LatLng(Double.parseDouble(str), Double.parseDouble(str2));
        }
        // The first camera position always uses zoom 14, whether it comes from the saved target or
        // the prefecture centre.
        MapCameraHelper.moveCamera(this.map, 14.0f, centralLatLng);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the search, the location lookup and the outline task, then the list request,
        // which cancelPendingRequests leaves alone.
        cancelPendingRequests();
        RequestCanceller.cancel(this.listRequest);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the favorite and bookmark code sets on every resume, so rows refresh after a
        // detail screen changes them, then redraws the list.
        RentPropertyListAdapter adapter = this.propertyListAdapter;
        adapter.favoriteCodes = new HashSet<>(FavoriteHelper.getPropertyCodes(adapter.context, "010"));
        Context context = adapter.context;
        adapter.bookmarkCodes = new HashSet<>(new ChintaiBookmarkStore(context).getPropertyCodes(UserKeyHelper.getKey(context)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only -1, Activity.RESULT_OK, is handled; a cancelled conditions or list screen leaves
        // params untouched.
        if (-1 != resultCode) {
            return;
        }
        if (requestCode == 1) {
            // The conditions screen's dto replaces the current one; an empty sort is set to "9",
            // the same default a mode 1 search applies. Without a map the new dto is kept but no
            // search runs.
            this.params.propertyListRequestDto = (PropertyListRequestDto) data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
            PropertyListRequestDto propertyListRequestDto = this.params.propertyListRequestDto;
            if (propertyListRequestDto != null && TextUtils.isEmpty(propertyListRequestDto.sort)) {
                this.params.propertyListRequestDto.sort = "9";
            }
            if (this.map == null) {
                return;
            }
            searchProperties(2);
        } else if (requestCode == 2) {
            // The list screen's dto also replaces the current one, but its sort is not defaulted
            // here; the mode 3 search is followed by a view beacon.
            this.params.propertyListRequestDto = (PropertyListRequestDto) data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
            if (this.map == null) {
                return;
            }
            searchProperties(3);
            BeaconTracker.trackView(this, buildBeaconParam(), 0);
        }
    }

    @Override
    public final void onCameraMove() {
        // Only a zoom change drops the selection: panning at the same zoom keeps the marker and
        // sheet, while zooming from 14 to 15 with a marker selected deselects it and hides the
        // sheet.
        if (Float.compare(this.lastZoom, this.map.getCameraPosition().zoom) != 0 && this.selectedMarker != null) {
            deselectMarker();
            collapseBottomSheet();
        }
        this.lastZoom = this.map.getCameraPosition().zoom;
    }

    @Override
    public final void onPermissionDialogPositive(String tag) {
        if (TAG_LOCATION_PERMISSION_DENIED.equals(tag)) {
            // Asks again under code 100 only if some permission is still missing, so a grant made
            // meanwhile is not requested twice.
            if (!LocationPermissions.hasPermissions(this, (String[]) LocationPermissions.PERMISSIONS.toArray(new String[0]))) {
                e0.b_2.a(this, (String[]) LocationPermissions.PERMISSIONS.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    public final void onPermissionDialogCancelled(String tag) {
        if (TAG_LOCATION_PERMISSION_DENIED.equals(tag)) {
            // Declining the retry dialog gets the same long toast as a denial that shows no
            // dialog.
            Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), 1).show();
        }
    }

    @Override
    public final void onProgressDialogAction(String tag) {
        if (TAG_PROGRESSED_SEARCH.equals(tag)) {
            // Leaving the progress dialog of a mode 2 or 3 search cancels pending work and closes
            // the screen.
            cancelPendingRequests();
            finish();
        } else if (TAG_LOCATION_FINDER.equals(tag)) {
            // The finder is only cancelled here; currentLocationFinder is cleared by
            // CurrentLocationCallback's handlers.
            LocationFinder locationFinder = this.currentLocationFinder;
            if (locationFinder != null) {
                locationFinder.cancel();
            }
        }
    }

    /**
     * Runs one search at a time: it clears the map's items and selection, fills fixed request
     * fields, in mode 1 adds the outline and camera target, and in modes 2 and 3 shows a progress
     * dialog; NazotteSearchCallback handles the reply.
     */
    public final void searchProperties(int mode) {
        int sizeToPixcel;
        if (this.searchRequest != null) {
            return;
        }
        // The "--" title keeps the display list button disabled in setTraceMode until a successful
        // reply sets the hit count.
        setTitleCount("--");
        // Remove all items from the clustering algorithm and drop its cache
        l4.c_2<PropertyClusterItem> clusterManager = this.manager;
        ((ReadWriteLock) clusterManager.h).writeLock().lock();
        try {
            m4.c_2 algorithm = clusterManager.g;
            algorithm.a.c();
            algorithm.b.evictAll();
        } finally {
            ((ReadWriteLock) clusterManager.h).writeLock().unlock();
        }
        // manager.a() runs after the items are removed, the same call NazotteSearchCallback makes
        // after adding them.
        this.manager.a();
        this.selectedMarker = null;
        collapseBottomSheet();
        // These request flags and the count of "999" are written on every search, whatever the
        // mode, overriding values from the returned screens.
        this.params.propertyListRequestDto.liteKbn = "1";
        this.params.propertyListRequestDto.nayoseKbn = "1";
        this.params.propertyListRequestDto.touNayoseKbn = "0";
        this.params.propertyListRequestDto.nazotteKbn = "1";
        this.params.propertyListRequestDto.count = "999";
        if (mode == 1) {
            ArrayList<Point> outlinePoints2 = this.traceView.getOutlinePoints();
            // Sampling keeps every nth point: up to 6000 points n is 3, so 6000 points give 2000;
            // above that n is round(size / 2000), so 7000 points give n = 4 and 1750 kept, and
            // 9000 give n = 5 and 1800.
            if (outlinePoints2.size() > 6000) {
                sizeToPixcel = Math.round(outlinePoints2.size() / 2000.0f);
            } else {
                sizeToPixcel = 3;
            }
            this.traceLatLngs.clear();
            for (int i = 0; i < outlinePoints2.size(); i++) {
                if (i % sizeToPixcel == 0) {
                    // Screen points become map coordinates through the current projection, so the
                    // outline must be converted before the camera moves.
                    this.traceLatLngs.add(this.map.getProjection().fromScreenLocation(outlinePoints2.get(i)));
                }
            }
            if (this.tracePolygon != null) {
                this.tracePolygon.remove();
                this.tracePolygon = null;
            }
            // A polygon is drawn only when at least one point was kept, with a fill colour and a 4
            // px green stroke.
            if (this.traceLatLngs.size() > 0) {
                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.addAll(this.traceLatLngs).fillColor(g0.b_2.getColor(getApplicationContext(), R.color.renttracemapactivity_trace_fill)).strokeWidth(4.0f).strokeColor(g0.b_2.getColor(getApplicationContext(), R.color.gl_suumogreen));
                this.tracePolygon = this.map.addPolygon(polygonOptions);
            }
            if (TextUtils.isEmpty(this.params.propertyListRequestDto.sort)) {
                this.params.propertyListRequestDto.sort = "9";
            }
            // The camera target, not the outline's centre, is sent as latitude and longitude,
            // together with prot "1" and distance "18".
            LatLng latLng = this.map.getCameraPosition().target;
            this.params.propertyListRequestDto.latitude = androidx.appcompat.widget.i_2.M(latLng.longitude, latLng.latitude);
            this.params.propertyListRequestDto.longitude = androidx.appcompat.widget.i_2.N(latLng.longitude, latLng.latitude);
            this.params.propertyListRequestDto.prot = "1";
            this.params.propertyListRequestDto.distance = "18";
            PropertyListRequestDto propertyListRequestDto = this.params.propertyListRequestDto;
            ArrayList<LatLng> arrayList = this.traceLatLngs;
            // Builds a JSON-style array of string pairs; for two points it yields
            // [{"a1","b1"},{"a2","b2"}], where deleteCharAt drops the comma after the last pair.
            StringBuilder sb = new StringBuilder("[");
            for (LatLng latLng2 : arrayList) {
                sb.append("{");
                sb.append("\"");
                sb.append(androidx.appcompat.widget.i_2.M(latLng2.longitude, latLng2.latitude));
                sb.append("\"");
                sb.append(",");
                sb.append("\"");
                sb.append(androidx.appcompat.widget.i_2.N(latLng2.longitude, latLng2.latitude));
                sb.append("\"");
                sb.append("}");
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
            propertyListRequestDto.nazotteLatLng = sb.toString();
            // The raw camera target is stored, which onMapReady parses back to centre the map on
            // the next start.
            PreferenceHelper.put(this, "rent_trace_last_searched_location_latitude", String.valueOf(latLng.latitude));
            PreferenceHelper.put(this, "rent_trace_last_searched_location_longitude", String.valueOf(latLng.longitude));
        } else if (mode == 2 || mode == 3) {
            // Modes 2 and 3 show the cancellable progress dialog; mode 1 shows none and keeps the
            // drawn outline visible instead.
            DialogHelper.showProgressDialog(getSupportFragmentManager(), null, TAG_PROGRESSED_SEARCH);
        }
        // The adapter's walk time filter is rebuilt from the request before each search, so the
        // sheet list follows the searched conditions.
        this.propertyListAdapter.walkTimeFilter = new RentPropertyListAdapter.WalkTimeFilter(this.params.propertyListRequestDto.walkTime);
        this.searchRequest = ApiClient.PropertyListApi.fetchProperties(this, new NazotteSearchCallback(), this.params.propertyListRequestDto.toParam());
    }

    /**
     * If neither renderer lookup, m.get or j.a, finds the marker, only the reference is dropped;
     * otherwise it is redrawn unselected with the number parsed from its snippet before being
     * dropped.
     */
    public final void deselectMarker() {
        PropertyClusterRenderer renderer = (PropertyClusterRenderer) this.manager.i;
        Marker marker = this.selectedMarker;
        if (renderer.m.get(marker) == null && renderer.j.a(this.selectedMarker) == null) {
            this.selectedMarker = null;
        } else {
            this.selectedMarker.setIcon(renderer.createMarkerIcon(Integer.parseInt(this.selectedMarker.getSnippet()), false));
            this.selectedMarker = null;
        }
    }

    public final void setTraceMode(boolean isTraceMode) {
        if (isTraceMode) {
            // The outline is drawn at zoom 11 or closer: at zoom 9 the camera moves to 11 on the
            // same target, while at 12 it stays.
            if (this.map.getCameraPosition().zoom < 11.0f) {
                LatLng latLng = this.map.getCameraPosition().target;
                MapCameraHelper.moveCamera(this.map, 11.0f, latLng);
            }
            // Old touch points are dropped so a new outline does not continue the previous one.
            this.traceView.touchPoints.clear();
            this.traceView.setVisibility(0);
            this.conditionChangeButton.setEnabled(false);
            this.conditionChangeText.setEnabled(false);
            this.displayListButton.setEnabled(false);
            this.displayListText.setEnabled(false);
            setTraceButtonsVisible(true);
            deselectMarker();
            collapseBottomSheet();
        } else {
            // traceView becomes INVISIBLE (4), not GONE, when trace mode ends.
            this.traceView.setVisibility(4);
            // The conditions button is enabled only once a mode 1 search has set nazotteLatLng, so
            // conditions are changed only for a traced area.
            this.conditionChangeButton.setEnabled(!TextUtils.isEmpty(this.params.propertyListRequestDto.nazotteLatLng));
            this.conditionChangeText.setEnabled(!TextUtils.isEmpty(this.params.propertyListRequestDto.nazotteLatLng));
            // The list button depends on the title: "--" from a search start or a failed search
            // keeps it disabled.
            this.displayListButton.setEnabled(!this.toolbar.getTitle().toString().contains("--"));
            this.displayListText.setEnabled(!this.toolbar.getTitle().toString().contains("--"));
            setTraceButtonsVisible(false);
        }
    }

    public final void collapseBottomSheet() {
        // Passes 5, the newState value on which SheetStateCallback deselects the selected marker
        // unless suppressMarkerDeselect is set.
        this.sheetBehavior.D(5);
    }

    /**
     * Scrolls the selected marker to the centre of the area above the sheet, 48 dp higher; with
     * traceView 1080 x 1920 and a 600 px sheet the target is (540, 660), so a marker at (700,
     * 1000) scrolls by (160, 340 minus 48 dp) over 500 ms.
     */
    public final void adjustCameraForSheet() {
        int dimension;
        if (this.propertyCodes.size() == 1) {
            dimension = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_1_cell_height);
        } else {
            dimension = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_max_height);
        }
        int dpToPx = DimensionUtil.dpToPx(this, 48);
        Point screenLocation = this.map.getProjection().toScreenLocation(this.selectedMarker.getPosition());
        Point point = new Point(this.traceView.getWidth() / 2, (this.traceView.getHeight() - dimension) / 2);
        this.map.animateCamera(CameraUpdateFactory.scrollBy(screenLocation.x - point.x, (screenLocation.y - point.y) - dpToPx), 500, null);
    }

    public final void setTitleCount(String count) {
        // A count of "999", the request's own count limit, is shown with "+"; every other value,
        // "--" included, ends with 件.
        StringBuilder builder = new StringBuilder(getString(R.string.label_common_rent_trace_title, count));
        this.toolbar.setTitle(builder.append("999".equals(count) ? "+" : "件"));
    }

    /**
     * Three cases: with no selection the marker becomes selected; tapping the selected marker
     * again redraws it unselected and clears the selection; tapping another deselects the old one
     * first. The snippet stores position for later redrawing.
     */
    public final void selectMarker(Marker marker, int position) {
        PropertyClusterRenderer renderer = (PropertyClusterRenderer) this.manager.i;
        Marker marker2 = this.selectedMarker;
        if (marker2 == null) {
            int i = PropertyClusterRenderer.DEFAULT_CLUSTER_INDEX;
            marker.setIcon(renderer.createMarkerIcon(position, true));
            marker.setSnippet(String.valueOf(position));
            this.selectedMarker = marker;
        } else if (marker.equals(marker2)) {
            int i2 = PropertyClusterRenderer.DEFAULT_CLUSTER_INDEX;
            marker.setIcon(renderer.createMarkerIcon(position, false));
            this.selectedMarker = null;
        } else {
            deselectMarker();
            int i3 = PropertyClusterRenderer.DEFAULT_CLUSTER_INDEX;
            marker.setIcon(renderer.createMarkerIcon(position, true));
            marker.setSnippet(String.valueOf(position));
            this.selectedMarker = marker;
        }
    }

    public final void setTraceButtonsVisible(boolean isVisible) {
        // Exactly one of the two cards is visible: true hides the trace button (GONE) and shows
        // the close card.
        this.traceButtonCard.setVisibility(isVisible ? 8 : 0);
        this.traceCloseCard.setVisibility(isVisible ? 0 : 8);
    }

    /**
     * Sizes the sheet for one or many properties, opens it or hides and later reopens it, then
     * shows the loading view and requests the rows for propertyCodes.
     */
    public final void showBottomSheetList() {
        int dimension;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rent_renttracemap_bottomsheet_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        if (this.propertyCodes.size() == 1) {
            dimension = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_1_cell_height);
        } else {
            dimension = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_max_height);
        }
        layoutParams.height = dimension;
        // When y is 5 the new height is applied at once and D(3) is called; otherwise the sheet is
        // hidden first with the deselect suppressed, and a ViewRunnable for the layout is posted
        // 500 ms later.
        if (this.sheetBehavior.y == 5) {
            linearLayout.requestLayout();
            this.sheetBehavior.D(3);
        } else {
            this.suppressMarkerDeselect = true;
            collapseBottomSheet();
            new Handler(Looper.getMainLooper()).postDelayed(new ViewRunnable(this, linearLayout, 1), 500L);
        }
        // A selection made during a fetch cancels it, so the sheet lists the new selection.
        RequestCanceller.cancel(this.listRequest);
        // The list starts empty at the top with only the loading view shown, so rows of an earlier
        // selection never mix with new ones.
        this.sheetLoadingLayout.setVisibility(0);
        this.sheetListView.setVisibility(8);
        this.sheetErrorText.setVisibility(8);
        this.propertyListAdapter.clear();
        this.sheetListView.smoothScrollToPosition(0);
        // A fresh request carries only gik, the search's type and sort, the selected codes and a
        // count of 50, not the rest of the search conditions.
        PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
        propertyListRequestDto.gik = "1";
        propertyListRequestDto.type = this.params.propertyListRequestDto.type;
        propertyListRequestDto.sort = this.params.propertyListRequestDto.sort;
        propertyListRequestDto.propertyCd = this.propertyCodes;
        propertyListRequestDto.count = "50";
        this.listRequest = ApiClient.PropertyListApi.fetchNextPage(this, new PropertyListCallback(), propertyListRequestDto.toParam());
    }

    public final void requestCurrentLocation() {
        // Nothing starts on a Google Play services error or while a lookup is already running.
        if (MapCameraHelper.hasGooglePlayError(this, "googlePlayServicesError")) {
            return;
        }
        if (this.currentLocationFinder != null) {
            return;
        }
        DialogHelper.showProgressDialog(getSupportFragmentManager(), null, TAG_LOCATION_FINDER);
        LocationFinder locationFinder = new LocationFinder(getApplicationContext(), new CurrentLocationCallback());
        this.currentLocationFinder = locationFinder;
        locationFinder.start();
    }

    /**
     * This cancels the pending search, any running location lookup and any running outline task on
     * traceView. The list request is not cancelled here.
     */
    public final void cancelPendingRequests() {
        RequestCanceller.cancel(this.searchRequest);
        if (this.currentLocationFinder != null) {
            this.currentLocationFinder.cancel();
        }
        RentTraceView rentTraceView = this.traceView;
        if (rentTraceView != null && rentTraceView.outlineTask != null && !rentTraceView.outlineTask.isCancelled()) {
            rentTraceView.outlineTask.cancel(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.rent_renttracemap);
        this.appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());
        // On first start params comes from the intent; after recreation it comes from the state
        // saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.params = (RentTraceMapParamDto) androidx.appcompat.widget.i_2.k(this, RentTraceMapParamDto.class);
        } else {
            this.params = (RentTraceMapParamDto) savedInstanceState.getParcelable(RentTraceMapParamDto.class.getCanonicalName());
        }
        this.toolbar = (Toolbar) findViewById(R.id.rent_renttracemap_toolbar);
        setTitleCount("--");
        ToolbarHelper.setup(this.toolbar, this);
        this.conditionChangeButton = (FrameLayout) findViewById(R.id.renttracemap_condition_change_button_layout);
        this.conditionChangeButton.setOnClickListener(this);
        // Both bottom buttons start disabled and are enabled only by setTraceMode(false) once
        // results exist.
        this.conditionChangeButton.setEnabled(false);
        this.conditionChangeText = (TextView) findViewById(R.id.renttracemap_condition_change_button_textview);
        this.conditionChangeText.setEnabled(false);
        this.displayListButton = (FrameLayout) findViewById(R.id.renttracemap_display_list_button_layout);
        this.displayListButton.setOnClickListener(this);
        this.displayListButton.setEnabled(false);
        this.displayListText = (TextView) findViewById(R.id.renttracemap_display_list_button_textview);
        this.displayListText.setEnabled(false);
        this.traceView = (RentTraceView) findViewById(R.id.rent_renttracemap_traceview);
        this.traceView.setTouchListener(this);
        this.traceButtonCard = (CardView) findViewById(R.id.rent_renttracemap_trace_button_cardview);
        this.traceButtonCard.setOnClickListener(this);
        this.traceCloseCard = (CardView) findViewById(R.id.rent_renttracemap_trace_close_button_cardview);
        this.traceCloseCard.setOnClickListener(this);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().F(R.id.fragment_map);
        // Without the map fragment the screen closes, and the sheet, list and type setup below
        // never run.
        if (supportMapFragment == null) {
            finish();
            return;
        }
        // onMapReady follows later; until then map is null.
        supportMapFragment.getMapAsync(this);
        this.sheetBehavior = BottomSheetBehavior.y(findViewById(R.id.rent_renttracemap_bottomsheet_layout));
        this.sheetBehavior.B(true);
        collapseBottomSheet();
        this.sheetBehavior.s(new SheetStateCallback());
        this.sheetButton = (Button) findViewById(R.id.rent_renttracemap_bottomsheet_button);
        this.sheetButton.setOnClickListener(this);
        this.sheetErrorText = (TextView) findViewById(R.id.rent_renttracemap_bottomsheet_error_textview);
        // setOnClickListener makes a view clickable even with a null listener, so taps on the
        // error text and loading view stop there instead of passing to the views beneath.
        this.sheetErrorText.setOnClickListener(null);
        this.sheetListView = (ListView) findViewById(R.id.rent_renttracemap_bottomsheet_bottomsheetlistview);
        this.sheetListView.setOnItemClickListener(this);
        this.sheetLoadingLayout = (FrameLayout) findViewById(R.id.rent_renttracemap_bottomsheet_loading_layout);
        this.sheetLoadingLayout.findViewById(R.id.rent_renttracemap_bottomsheet_loading_animation_view).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rent_renttracemap_list_loading_translate));
        this.sheetLoadingLayout.setOnClickListener(null);
        // The adapter starts with an empty list; showBottomSheetList clears it and
        // PropertyListCallback appends rows.
        this.propertyListAdapter = new RentPropertyListAdapter(this, new ArrayList<>());
        this.sheetListView.setAdapter(this.propertyListAdapter);
        // type is reset to a single "040" on every onCreate, after restoring saved state too,
        // replacing any type the saved dto held.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("040");
        this.params.propertyListRequestDto.type = arrayList;
        findViewById(R.id.renttracemap_info_button_layout).setOnClickListener(this);
        findViewById(R.id.rent_renttracemap_current_location_button_cardview).setOnClickListener(this);
        BeaconTracker.trackView(this, buildBeaconParam(), 0);
    }

    /**
     * Handles the trace or condition search reply: it records the response and count, leaves trace
     * mode, and loads the results into the manager.
     */
    public final class NazotteSearchCallback implements ApiRequest.ApiCallback {
        @Override
        public final void onSuccess(Object o) {
            PropertyListResponseDto responseDto = (PropertyListResponseDto) o;
            // Cleared first, so a new search may start even from the dialog shown for zero hits.
            RentTraceMapActivity.this.searchRequest = null;
            RentTraceMapActivity.this.lastResponse = responseDto;
            RentTraceMapActivity.this.setTitleCount(String.valueOf(responseDto.totalhits));
            // Leaving trace mode after the title is updated is what enables the list button, since
            // the title no longer holds "--".
            RentTraceMapActivity.this.setTraceMode(false);
            DialogHelper.dismissDialog(RentTraceMapActivity.this.getSupportFragmentManager(), RentTraceMapActivity.TAG_PROGRESSED_SEARCH);
            RentTraceMapActivity.this.appsFlyerRepository.logListView("040", RentTraceMapActivity.this.settings.targetPrefecture, RentTraceMapActivity.this.params.propertyListRequestDto, responseDto.item);
            // With zero hits a dialog is shown and no items are added; the map stays empty because
            // searchProperties already cleared it.
            if (responseDto.totalhits == 0) {
                DialogHelper.showDialog(RentTraceMapActivity.this.getSupportFragmentManager(), ActionDialogHost.createArgs(null, "物件一覧", RentTraceMapActivity.this.getString(R.string.msg_common_no_property_dialog_body), RentTraceMapActivity.this.getString(R.string.msg_common_ok)));
                return;
            }
            ArrayList arrayList = new ArrayList<>();
            for (PropertyListResponseDto.Item item : responseDto.item) {
                // Each item's position is derived from lg and lt through i_2.u and i_2.v, with lg
                // passed first.
                arrayList.add(new PropertyClusterItem(androidx.appcompat.widget.i_2.u(item.lg, item.lt), androidx.appcompat.widget.i_2.v(item.lg, item.lt), item.bukkenCd));
            }
            // Add the items to the clustering algorithm and drop its cache
            l4.c_2 clusterManager = RentTraceMapActivity.this.manager;
            ((ReadWriteLock) clusterManager.h).writeLock().lock();
            try {
                m4.c_2 algorithm = clusterManager.g;
                algorithm.a.b(arrayList);
                algorithm.b.evictAll();
            } finally {
                ((ReadWriteLock) clusterManager.h).writeLock().unlock();
            }
            RentTraceMapActivity.this.manager.a();
        }

        @Override
        public final void onCancelled() {
            RentTraceMapActivity.this.searchRequest = null;
        }

        @Override
        public final void onError(int httpCode, int errorCode) {
            // After an error the title still reads "--", so setTraceMode(false) leaves the list
            // button disabled; the progress dialog goes and a network error toast is shown.
            RentTraceMapActivity.this.searchRequest = null;
            RentTraceMapActivity.this.setTraceMode(false);
            DialogHelper.dismissDialog(RentTraceMapActivity.this.getSupportFragmentManager(), RentTraceMapActivity.TAG_PROGRESSED_SEARCH);
            ToastHelper.show(RentTraceMapActivity.this.getApplicationContext(), RentTraceMapActivity.this.getString(R.string.msg_common_network_error_dialog_body), 0);
        }
    }

    /**
     * Each handler clears currentLocationFinder, so another lookup can start after success,
     * failure or cancellation.
     */
    public final class CurrentLocationCallback implements LocationFinder.LocationCallback {
        @Override
        public final void onLocationFound(double lat, double lon) {
            RentTraceMapActivity.this.currentLocationFinder = null;
            DialogHelper.dismissDialog(RentTraceMapActivity.this.getSupportFragmentManager(), RentTraceMapActivity.TAG_LOCATION_FINDER);
            if (RentTraceMapActivity.this.map == null) {
                return;
            }
            try {
                RentTraceMapActivity.this.map.setMyLocationEnabled(true);
            } catch (SecurityException unused) {
                // Without location permission the my-location layer stays off
            }
            // Coordinates go through i_2.u and i_2.v with longitude first, as the search callback
            // does with lg and lt, before the camera animates to zoom 14.
            LatLng latLng = new LatLng(androidx.appcompat.widget.i_2.u(lon, lat), androidx.appcompat.widget.i_2.v(lon, lat));
            MapCameraHelper.animateCamera(RentTraceMapActivity.this.map, 14.0f, latLng);
        }

        @Override
        public final void onLocationFailed() {
            RentTraceMapActivity.this.currentLocationFinder = null;
            DialogHelper.dismissDialog(RentTraceMapActivity.this.getSupportFragmentManager(), RentTraceMapActivity.TAG_LOCATION_FINDER);
            // Failure dismisses the progress dialog and shows an alert tagged "alert" with an
            // empty title.
            DialogHelper.showAlertDialog(RentTraceMapActivity.this.getSupportFragmentManager(), null, "alert", "", RentTraceMapActivity.this.getString(R.string.msg_common_no_search_location_error_dialog_body));
        }

        @Override
        public final void onLocationCancelled() {
            RentTraceMapActivity.this.currentLocationFinder = null;
        }
    }

    /**
     * Keeps the sheet button's label and icon in step with the sheet state and drops the marker
     * selection when the sheet goes to state 5.
     */
    public final class SheetStateCallback extends BottomSheetBehavior.c_2 {
        @Override
        public final void a(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public final void b(@NonNull View bottomSheet, int newState) {
            // State 4 shows the open label and icon, state 3 the close label and icon.
            if (newState == 4) {
                RentTraceMapActivity.this.sheetButton.setText(RentTraceMapActivity.this.getString(R.string.label_rent_renttracemap_bottomsheet_open_button));
                RentTraceMapActivity.this.sheetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rent_renttracemap_bottomsheet_open, 0, 0, 0);
            } else if (newState == 3) {
                RentTraceMapActivity.this.sheetButton.setText(RentTraceMapActivity.this.getString(R.string.label_common_close_button));
                RentTraceMapActivity.this.sheetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rent_renttracemap_bottomsheet_close, 0, 0, 0);
            } else if (newState == 5 && RentTraceMapActivity.this.selectedMarker != null && !RentTraceMapActivity.this.suppressMarkerDeselect) {
                RentTraceMapActivity.this.deselectMarker();
            }
        }
    }

    /**
     * Fills the sheet list with the selected properties, or shows an error message in its place.
     */
    public final class PropertyListCallback implements ApiRequest.ApiCallback {
        @Override
        public final void onSuccess(Object o) {
            PropertyListResponseDto responseDto = (PropertyListResponseDto) o;
            RentTraceMapActivity.this.listRequest = null;
            // Rows are appended to an adapter that showBottomSheetList cleared, so the list holds
            // only this reply.
            RentTraceMapActivity.this.propertyListAdapter.addAll(responseDto.item);
            RentTraceMapActivity.this.sheetLoadingLayout.setVisibility(8);
            RentTraceMapActivity.this.sheetListView.setVisibility(0);
            List<PropertyListResponseDto.Item> items = responseDto.item;
            // The beacon combines the page fields with sort, search conditions and the received
            // items; sarayomi_juko_num is the number of items in this reply.
            BeaconData beaconData = RentTraceMapActivity.this.buildBeaconParam();
            beaconData.addParam(new Param("sort", RentTraceMapActivity.this.params.propertyListRequestDto.sort));
            beaconData.addParams(BeaconParamFactory.searchParams(RentTraceMapActivity.this.params.propertyListRequestDto));
            beaconData.addParam(new Param("sarayomi_type", "juko"));
            beaconData.addParam(new Param("sarayomi_cnt", "0"));
            beaconData.addParam(new Param("sarayomi_juko_num", String.valueOf(items.size())));
            beaconData.addParams(BeaconParamFactory.itemParams(items));
            BeaconTracker.trackEvent(RentTraceMapActivity.this, "SarayomiPropertyNazotte", beaconData, 0);
        }

        @Override
        public final void onCancelled() {
            // listRequest already holds the request that replaced this one, or the screen is closing.
        }

        @Override
        public final void onError(int httpCode, int errorCode) {
            RentTraceMapActivity.this.listRequest = null;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(RentTraceMapActivity.this.getString(R.string.label_rent_renttracemap_network_error_message));
            // Only the first 5 characters of the message get the larger size; 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) RentTraceMapActivity.this.getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_error_text_size)), 0, 5, 33);
            RentTraceMapActivity.this.sheetErrorText.setText(spannableStringBuilder);
            RentTraceMapActivity.this.sheetLoadingLayout.setVisibility(8);
            RentTraceMapActivity.this.sheetListView.setVisibility(8);
            RentTraceMapActivity.this.sheetErrorText.setVisibility(0);
        }
    }

    /**
     * Base beacon shared by view and event logging: the page code and the dousen value from
     * settings; callers add their own fields.
     */
    public final BeaconData buildBeaconParam() {
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.addParams(BeaconParamFactory.pageParams(this.settings.pageCode));
        beaconData.addParam(new Param("dousen", this.settings.dousenValue));
        return beaconData;
    }
}
