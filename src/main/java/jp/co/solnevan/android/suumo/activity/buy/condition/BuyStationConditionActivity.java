/*
 * Lets the user pick stations of AppConstants.targetPrefecture and returns their codes. onCreate
 * reads a StationConditionParamDto, uses the request's type code to set singular selection, and
 * has StationChoiceFragment load stations with the passed codes pre-checked. The fragment's
 * confirm calls onChoiceOk. It either shows a limit alert and keeps the screen open, or sets
 * RESULT_OK with the codes and finishes. The clear menu item calls the fragment's clearChecked,
 * and the header close finishes without a result.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto;
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.fragment.StationChoiceFragment;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import dialog.ActionDialogHost;

import util.DialogHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyStationConditionActivity extends BaseActivity implements StationChoiceFragment.OnChoiceOkClickListener, ActionDialogHost.ActionDialogListener, HeaderView.OnBackClickListener, Toolbar.OnMenuItemClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_condition_buystationcondition);

        Intent intent = getIntent();
        StationConditionParamDto param = intent.getParcelableExtra(StationConditionParamDto.class.getCanonicalName());

        HeaderView headerView = (HeaderView)findViewById(R.id.buy_condition_buystationcondition_headerview);
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);
        headerView.setTitle(R.string.label_buy_condition_buystationcondition_title);

        // As on the city screen, a type containing "010" makes selection singular and hides the
        // clear menu.
        boolean singular = param.propertyListRequestDto.type.contains("010");
        if(!singular){
            headerView.setMenuItem(this, R.menu.menu_buy_common_clear);
        }

        StationChoiceFragment choiceFragment = (StationChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice);
        // The singular flag goes to setMode, and label index 1 names the set button.
        choiceFragment.setMode(1, singular);
        choiceFragment.setButtonLabel(getString(R.string.label_common_set_button), 1);

        // Pre-checked station codes come from param.values, and the request DTO goes along with
        // them.
        choiceFragment.loadStationChoices(AppConstants.targetPrefecture, param.values, param.propertyListRequestDto);

        BeaconData data = new BeaconData(this.getClass());
        data.setArea(AppConstants.targetArea);

        BeaconTracker.trackView(this, data, 0);
    }

    /**
     * The per-station callbacks are left empty here; only the final list in onChoiceOk is used.
     */
    @Override
    public final void onStationToggled(StationChoiceStationDto station) {}

    @Override
    public final void onStationAdded(String stationCode) {}

    @Override
    public final void onStationRemoved(String stationCode) {}

    @Override
    public final void onChoiceOk(List<String> stationCodes, int buttonType) {
        // At most 50 stations may be chosen
        if(stationCodes.size() > 50){
            DialogHelper.showAlert(getSupportFragmentManager(),
                    null,
                    "alert",
                    getString(R.string.msg_common_station_max_check_dialog_title),
                    getString(R.string.msg_common_station_max_check_dialog_body, stationCodes.size()));
            return;
        }
        ConditionResultDto results = new ConditionResultDto();
        // The fragment's list becomes the result's values as it stands, in the fragment's order.
        results.values = stationCodes;
        Intent data = new Intent();
        data.putExtra(ConditionResultDto.class.getCanonicalName(), results);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onCloseClicked() {
        finish();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Every item returns true, consuming the click, but only the clear item acts.
        switch(item.getItemId()){
        case R.id.menu_buy_common_clear_clear:
            StationChoiceFragment choiceFragment = (StationChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice);
            choiceFragment.clearChecked();
        }
        return true;
    }

}
