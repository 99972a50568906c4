/*
 * Lets the user pick property types from CodeTables.PROPERTY_TYPES and then opens
 * BuyBulkTopActivity as a bulk search. onCreate configures the ChoiceFragment found in the layout
 * and fills it with those types; the fragment reports the chosen items through onChoiceSelected,
 * which copies their codes into a new BuyListParamDto. No state is held on the activity between
 * calls.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.ChoiceFragment;

import m6.CodeTables;

import n9.ConditionUtil;
import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 種目選択画面を開く
 * 種目選択後、一括検索へ続く
 *
 */
public class BuyBulkTypeActivity extends BaseActivity implements ChoiceFragment.OnChoiceOkClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.common_choice);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_choice_toolbar);
        toolbar.setTitle(R.string.label_buy_buybulktype_title);
        ToolbarHelper.setup(toolbar, this);

        // 自動的に項目が選択されず常に表示するようにするため、フラグメント自身で保持せずタブlayout側で保持するのでkeyはnull
        ChoiceFragment fragment = (ChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_choice);
        fragment.choiceMode = 2;
        fragment.setButtons(1, false);
        fragment.setButtonLabel(this.getString(R.string.label_common_set_button), 1);
        fragment.buttonsEnabled = true;
        // The choice items come straight from the static code table, so the offered types change
        // only when CodeTables.PROPERTY_TYPES does.
        List<ChoiceItemDto> choiceList = ConditionUtil.toChoiceItems(CodeTables.PROPERTY_TYPES);
        fragment.setItems(choiceList, null);

        BeaconTracker.trackView(this, new BeaconData(this.getClass()),0);
    }

    /**
     * Nothing is stored before onChoiceSelected, so cancelling has nothing to undo.
     */
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onChoiceSelected(List<ChoiceItemDto> selectItems, int buttonPattern) {

        // Each press builds a fresh parameter object, so no earlier selection carries over;
        // isBulkSearch is the flag that BuyCityActivity checks to take its bulk-search route.
        BuyListParamDto buyListParamDto = new BuyListParamDto();
        buyListParamDto.isBulkSearch = true;
        PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
        // One code is appended per selected item, in the order the fragment returns them; order
        // matters where a later screen reads only type.get(0), as BuyCityActivity does.
        for (ChoiceItemDto choiceItemDto : selectItems) {
            propertyListRequestDto.type.add(choiceItemDto.code);
        }
        buyListParamDto.propertyListRequestDto = propertyListRequestDto;

        // buttonPattern is not read, so every button reported by the fragment leads to the same
        // screen with the same parameter.
        Intent intent = i_2.C(this, BuyBulkTopActivity.class, buyListParamDto);
        startActivity(intent);

    }

}
