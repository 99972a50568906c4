/*
 * Lets the user pick stations for a purchase search, then either lists properties or opens a
 * conditions screen first. onCreate reads the BuyListParamDto extra, sets up the
 * StationChoiceFragment with two labelled buttons and the current request, and sends a view
 * beacon. onChoiceOk checks the selection size, stores the stations in listParam and routes by the
 * tapped button index. The conditions screen's answer returns through onActivityResult, which
 * replaces the request and opens the list.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.StationChoiceFragment;

import k7.ActionDialogHost;

import n9.DialogHelper;
import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

/**
 * 購入駅AC
 */
public class BuyStationActivity extends BaseActivity
	implements StationChoiceFragment.OnChoiceOkClickListener, ActionDialogHost.ActionDialogListener, Toolbar.OnMenuItemClickListener {

	/**
	 * Parameters read in onCreate and updated before each navigation; each next screen receives
	 * this same object.
	 */
	public BuyListParamDto listParam;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentLayout(R.layout.buy_buystation);

		// parcelable
		listParam = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());

        // 戻るボタン、クリアボタンのセット
		Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buystation_toolbar);
        toolbar.setTitle(R.string.label_buy_buystation_title);
        ToolbarHelper.setUpNavigation(toolbar, this);
		// The clear menu is installed only when no type entry is "010", and onMenuItemClick acts
		// only on that menu's item.
		if (!listParam.propertyListRequestDto.type.contains("010")) {
			// クリアボタンのセット
			toolbar.inflateMenu(R.menu.menu_buy_common_clear);

			// クリアボタン縮小
			toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), DimensionUtil.dpToPx(this, 12), toolbar.getPaddingBottom());
			toolbar.setOnMenuItemClickListener(this);
		}

		// 駅選択 Fragment
		StationChoiceFragment stationFragment = (StationChoiceFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice);
		// The labels set next use indices 1 and 2, which come back as nextButtonTappedIndex in
		// onChoiceOk.
		stationFragment.setMode(2, false);
		stationFragment.setButtonLabel(getString(R.string.label_common_search_button), 1);
		stationFragment.setButtonLabel(getString(R.string.label_common_add_condition_button), 2);

		// The fragment gets the target prefecture and the current request, with null for the
		// second argument.
		stationFragment.setSearchParams(AppConstants.targetPrefecture, null, listParam.propertyListRequestDto);

		// ビーコン送信
		BeaconData beaconData = new BeaconData(this.getClass());
		// For a bulk search, the fixed page code replaces the default before the view beacon is
		// sent.
		if (listParam.isBulkSearch) {
			// 一括検索時はページコードを上書く
			beaconData.pageCode = "06-HON-XXX-JOKX-0003";
		}
		beaconData.setScreen(AppConstants.DEFAULT_SCREEN);
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void onChoiceOk(List<String> selectedStations, int nextButtonTappedIndex) {

		// More than 50 stations shows an alert that includes the count and leaves listParam
		// unchanged; for example, 51 selected stations trigger it, while 50 pass.
		if (selectedStations.size() > 50) {
			DialogHelper.showAlertDialog(getSupportFragmentManager(), null, "alert", getString(R.string.msg_common_station_max_check_dialog_title),
					getString(R.string.msg_common_station_max_check_dialog_body, selectedStations.size()));
			return;
		}

		// 一覧へ遷移
		if (1 == nextButtonTappedIndex) {
			listParam.propertyListRequestDto.station = (ArrayList<String>)selectedStations;
			// 一覧へ遷移
			Intent listIntent;
			// The Ms list is used only for a non-bulk search whose first type is "010".
			if (!listParam.isBulkSearch && "010".equals(listParam.propertyListRequestDto.type.get(0))) {
				listIntent = i_2.C(this, MsPropertyListActivity.class, listParam);
			} else {
				listIntent = i_2.C(this, BuyPropertyListActivity.class, listParam);
			}
			startActivity(listIntent);
		} else if (2 == nextButtonTappedIndex) {
			listParam.propertyListRequestDto.station = (ArrayList<String>)selectedStations;

			Intent requirementIntent;
			// Bulk search or a first type of "010" always leads to BuyConditionsActivity;
			// otherwise the Kr screen opens unless the remote flag equals "DEFAULT".
			boolean isShowKt = !(listParam.isBulkSearch || "010".equals(listParam.propertyListRequestDto.type.get(0)));
			// Firebaseのフラグが「DEFAULT」以外の場合はKR条件画面を表示
			if (isShowKt && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString("KR_CONDITION_RENEWAL"))) {
				requirementIntent = i_2.C(this, KrConditionsActivity.class, listParam);
			} else {
				requirementIntent = i_2.C(this, BuyConditionsActivity.class, listParam);
			}
			// Request code 2 is the one matched in onActivityResult.
			startActivityForResult(requirementIntent, 2);
		}
	}

	/**
	 * The per-station callbacks need no action here; only onChoiceOk uses the selection.
	 */
	@Override
	public final void onStationAdded(String stationId) {}

	@Override
	public final void onStationRemoved(String stationId) {}

	@Override
	public final void onStationToggled(StationChoiceStationDto station) {}

	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves listParam as it was and opens nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case 2:
			// 一覧遷移
			listParam.propertyListRequestDto = data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
			// The whole request has just been replaced by the one returned from the conditions
			// screen, so the routing below reads that request's first type.
			Intent listIntent;
			if (!listParam.isBulkSearch && "010".equals(listParam.propertyListRequestDto.type.get(0))) {
				listIntent = i_2.C(this, MsPropertyListActivity.class, listParam);
			} else {
				listIntent = i_2.C(this, BuyPropertyListActivity.class, listParam);
			}
			startActivity(listIntent);
            break;
        default:
            break;
        }
    }

	@Override
	public final boolean onMenuItemClick(MenuItem item) {

		int itemId = item.getItemId();
		// チェックのクリア
		if (itemId == R.id.menu_buy_common_clear_clear) {
			// Unchecks every station in the fragment; this menu item exists only when the type
			// list holds no "010".
			StationChoiceFragment stationFragment = (StationChoiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice);
			stationFragment.clearChecked();
		}
		return true;
	}
}
