/*
 * Lets the user pick cities of AppConstants.targetPrefecture for a buy search and returns their
 * codes to the caller. onCreate reads a CityConditionParamDto and decides from the request's type
 * code whether selection is singular. It then hands the prefecture, the preselected codes and the
 * request to CityChoiceFragment to load. The fragment reports the confirmed choice through
 * onItemsChosen, which finishes with RESULT_OK. The header close finishes without a result, and
 * the clear menu item calls the fragment's restoreSelection.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.fragment.CityChoiceFragment;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyCityConditionActivity extends BaseActivity implements ChoiceFragment.OnChoiceOkClickListener, HeaderView.OnBackClickListener, Toolbar.OnMenuItemClickListener {

    @Override
    public final void onItemsChosen(List<ChoiceItemDto> items, int buttonType) {
        // Codes keep the fragment's order. An empty pick still returns RESULT_OK, with an empty
        // list.
        ConditionResultDto results = new ConditionResultDto();
        results.values = new ArrayList<String>();
        for(ChoiceItemDto dto: items){
            results.values.add(dto.code);
        }
        Intent data = new Intent();
        data.putExtra(ConditionResultDto.class.getCanonicalName(), results);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_condition_buycitycondition);

        Intent intent = getIntent();
        CityConditionParamDto param = intent.getParcelableExtra(CityConditionParamDto.class.getCanonicalName());

        HeaderView headerView = (HeaderView)findViewById(R.id.buy_condition_buycitycondition_headerview);
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);
        headerView.setTitle(R.string.label_buy_condition_buycitycondition_title);

        // A type string containing "010" makes singular true: it is passed to setButtons and no
        // clear menu is added. For example, type "010" gives true with no menu, while type "011"
        // gives false and shows the clear item.
        boolean singular = param.propertyListRequestDto.type.contains("010");
        if(!singular){
            headerView.setMenuItem(this, R.menu.menu_buy_common_clear);
        }

        CityChoiceFragment choiceFragment = (CityChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
        choiceFragment.choiceMode = 2;
        choiceFragment.setButtons(1, singular);
        choiceFragment.setButtonLabel(getString(R.string.label_common_set_button), 1);
        // Pre-checked codes come from param.values, and the request DTO is passed along with them.
        choiceFragment.loadCityChoices(AppConstants.targetPrefecture, param.values, param.propertyListRequestDto);

        BeaconData data = new BeaconData(this.getClass());
        // Unlike the bulk-type screen, this view beacon also carries AppConstants.targetArea.
        data.setArea(AppConstants.targetArea);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onHeaderIconClicked() {}

    @Override
    public final void onCloseClicked() {
        finish();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Every menu item returns true, consuming the click, but only the clear item has an
        // effect.
        switch(item.getItemId()){
        case R.id.menu_buy_common_clear_clear:
            CityChoiceFragment choiceFragment = (CityChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
            choiceFragment.restoreSelection();
        }
        return true;
    }

}
