/*
 * Shows a city picker for AppConstants.targetPrefecture and turns the chosen cities into the next
 * buy-search step. The BuyListParamDto from the launching Intent is kept in listParam, and each
 * later step mutates and forwards that same object. The first button stores the cities and opens a
 * property list at once; the second stores them and opens a conditions screen for a result, which
 * onActivityResult uses to replace the request before opening the list. The screen chosen depends
 * on the first type code, isBulkSearch and a remote config value.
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
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.fragment.CityChoiceFragment;

import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

/**
 * 購入向け、市区町村選択画面の表示
 */
public class BuyCityActivity extends BaseActivity
        implements ChoiceFragment.OnChoiceOkClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Pairs startActivityForResult in onChoiceSelected with the matching case in onActivityResult.
     */
    private static final int    CODE_GO_CONDITIONS = 2;
    /**
     * Set from the launching Intent in onCreate and read by every callback afterwards; its
     * propertyListRequestDto is reassigned in place before being forwarded.
     */
    public BuyListParamDto     listParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.buy_buycity);

        // インテント
        listParam = this.getIntent().getParcelableExtra(
                BuyListParamDto.class.getCanonicalName());

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buycity_toolbar);
        toolbar.setTitle(R.string.label_buy_buycity_title);
        ToolbarHelper.setup(toolbar, this);
        // The clear menu and its listener are added only when the type list lacks "010", so in
        // that case onMenuItemClick is never called.
        if (!listParam.propertyListRequestDto.type.contains("010")) {
            toolbar.inflateMenu(R.menu.menu_buy_common_clear);
            toolbar.setOnMenuItemClickListener(this);
            // Only the right padding is replaced, with 12dp converted to pixels; the other three
            // sides keep their current values.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), DimensionUtil.dpToPx(this, 12), toolbar.getPaddingBottom());
        }

        // 自動的に項目が選択されず常に表示するようにするため、フラグメント自身で保持せずタブlayout側で保持するのでkeyはnull
        CityChoiceFragment fragment = (CityChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
        fragment.choiceMode = 2;
        fragment.setButtons(2, false);
        fragment.setButtonLabel(this.getString(R.string.label_common_search_button), 1);
        fragment.setButtonLabel(this.getString(R.string.label_common_add_condition_button), 2);
        // The request passed here is the same object whose city list onChoiceSelected later
        // replaces.
        fragment.loadCityChoices(AppConstants.targetPrefecture, null, listParam.propertyListRequestDto);
        // ビーコン転送(画面遷移)
        BeaconData beaconData = new BeaconData(this.getClass());
        // The shared AppConstants.beaconParameter is attached, unlike the bare BeaconData sent by
        // the other two screens.
        beaconData.setParameter(AppConstants.beaconParameter);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onCancel() {
    }

    // オプションメニュー押下
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_buy_common_clear_clear) {
            // 市区町村選択中の状態をクリアする
            CityChoiceFragment fragment = (CityChoiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
            // Only the fragment's selection is reset; listParam is not touched, so cities stored
            // by an earlier button press remain in it.
            fragment.restoreSelection();
            return true;
        }
        // Every menu click is reported as handled, whether or not it matched.
        return true;
    }

    @Override
    public final void onChoiceSelected(List<ChoiceItemDto> selectItems, int buttonPattern) {

        // 市区町村の選択結果の取得
        ArrayList<String> cityChoiceList = new ArrayList<String>();
        // Codes are collected before the button check so both buttons share the same list; a
        // pattern other than 1 or 2 collects them but neither stores them nor navigates.
        for (ChoiceItemDto itemDto : selectItems) {
            cityChoiceList.add(itemDto.code);
        }
        if (1 == buttonPattern) {
            // 市区町村選択完了ボタン押下時の処理
            // リクエストパラメータ作成
            listParam.propertyListRequestDto.city = cityChoiceList;
            Intent intent;
            // Only type.get(0) is compared: type ["010"] with isBulkSearch false goes to
            // MsPropertyListActivity, while the same type with isBulkSearch true, or a list whose
            // first code is not "010", goes to BuyPropertyListActivity.
            if ("010".equals(listParam.propertyListRequestDto.type.get(0))
                    && !listParam.isBulkSearch) {
                // マンション（一括以外）へ遷移
                intent = i_2.C(this, MsPropertyListActivity.class, listParam);
            } else {
            // 物件一覧へ遷移
            intent = i_2.C(this, BuyPropertyListActivity.class, listParam);
            }
            startActivity(intent);
        } else if (2 == buttonPattern) {
            // さらに条件を指定ボタン押下時の処理
            listParam.propertyListRequestDto.city = cityChoiceList;
            Intent intent;
                // BuyConditionsActivity is chosen when any one of three holds: bulk search, first
                // type "010", or the remote config value KR_CONDITION_RENEWAL equal to "DEFAULT";
                // otherwise KrConditionsActivity. The config value is read at each press rather
                // than kept on this activity.
                if (listParam.isBulkSearch || "010".equals(listParam.propertyListRequestDto.type.get(0))
                        || "DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString("KR_CONDITION_RENEWAL"))) {
                    // BuyConditionsActivityの結果を受け取る
                    intent = i_2.C(this, BuyConditionsActivity.class, listParam);
                } else {
                    intent = i_2.C(this, KrConditionsActivity.class, listParam);
                }
                // Both conditions screens use the same request code, so their results are handled
                // identically.
                startActivityForResult(intent, CODE_GO_CONDITIONS);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled conditions screen returns here, leaving listParam holding the cities stored
        // before launch.
        if (Activity.RESULT_OK != resultCode) {
            // キャンセル時その他はなにもしない
            return;
        }
        switch (requestCode) {
            case CODE_GO_CONDITIONS:
                PropertyListRequestDto propertyListRequestDto = data
                .getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
                // The returned request replaces the whole object, including the city list set
                // before launch, so the next list sees only what the conditions screen sent back.
                listParam.propertyListRequestDto = propertyListRequestDto;
                Intent intent;
                // Same routing rule as the first button, applied to the first type code of the
                // returned request.
                if ("010".equals(listParam.propertyListRequestDto.type.get(0))
                        && !listParam.isBulkSearch) {
                    // マンション（一括以外）へ遷移
                    intent = i_2.C(this, MsPropertyListActivity.class, listParam);
                } else {
                    intent = i_2.C(this, BuyPropertyListActivity.class, listParam);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
