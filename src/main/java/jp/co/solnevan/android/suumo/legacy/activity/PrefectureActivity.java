/*
 * Shows the prefecture list as a picker and routes the user onward once a prefecture is tapped.
 * onCreate builds PrefectureDto rows from Prefectures.prefectures and hands them to the fragment's
 * adapter. It then scrolls to the stored choice, restores the fix switch and sends a page-view
 * beacon keyed on the flow type from the launching Intent. onPrefectureClick saves the choice and
 * the switch state to preferences, then either returns the choice as a result or starts the next
 * screen picked by flowTypeParam.flowType. onStart and onStop pair Firebase user-action start and
 * end calls through indexingTitle and indexingUrl, which onStart sets.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTypeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.constants.AppIndexingConstants;
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.BuyBulkFlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.PrefectureFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.PrefectureAdapter;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaConditionFlowTypeParamDto;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeFlowTypeParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * 都道府県選択画面
 */
public class PrefectureActivity extends BaseActivity implements PrefectureFragment.OnPrefectureClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in onCreate's branch for activities other than SearchTopPrefectureActivity;
     * updateToolbarTitle writes its title.
     */
    public Toolbar toolbar;
    /**
     * Its checked state is the fixed flag: onCreate restores it from prefecture_fix_flg, and
     * onPrefectureClick saves it back and finishes this screen after navigating when it is on.
     */
    public SwitchCompat fixSwitch;

    /**
     * Read from the launching Intent under FlowTypeParamDto's canonical name; its flowType picks
     * the next screen, the beacon page id and whether app indexing runs, and the object itself is
     * forwarded to most target screens.
     */
    public FlowTypeParamDto flowTypeParam;

    // Google Apps indexing
    public String indexingTitle;
    /**
     * Stays null for flow type 1 or when no category matches in onStart; onStop ends the user
     * action only when this and indexingTitle are both set.
     */
    public String indexingUrl;

    /** 都道府県選択 */
    @Override
    public final void onPrefectureClick(PrefectureDto prefectureDto) {
        // Saved before branching, so the result-return path and the unknown-flow path also keep
        // the selection and fixed flag that onCreate reads back next time.
        PreferenceUtil.putString(this, "prefecture_cd", prefectureDto.prefectureCd);
        PreferenceUtil.putString(this, "prefecture_nm", prefectureDto.prefectureName);
        PreferenceUtil.putBoolean(this, "prefecture_fix_flg", fixSwitch.isChecked());

        // フローに従って画面遷移
        Intent i;

        // Each case must assign i or return, because the beacon and startActivity steps below use
        // i; an unknown flow type returns having only saved preferences.
        switch (flowTypeParam.flowType) {
            case 1:
                // 条件入力サブフローで呼ばれた場合のみチェックする
                boolean isConditionSubFlow = flowTypeParam instanceof LanteRiaTimeFlowTypeParamDto;
                // In flow 1 a LanteRiaTimeFlowTypeParamDto means the caller waits for a result, so
                // the chosen PrefectureDto is returned under its canonical class name instead of
                // opening RentTopActivity.
                if (isConditionSubFlow) {
                    // 選択した都道府県データを引数にcallerに戻る
                    Intent data = new Intent();
                    data.putExtra(PrefectureDto.class.getCanonicalName(), prefectureDto);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                i = IntentUtil.createParcelableIntent(this, RentTopActivity.class, flowTypeParam);
                break;
            case 2:
                // 条件入力サブフローで呼ばれた場合のみチェックする
                boolean isConditionSubFlow2 = flowTypeParam instanceof MelmeNiaConditionFlowTypeParamDto;
                // In flow 2 a MelmeNiaConditionFlowTypeParamDto gets the same result-return
                // treatment instead of opening MsTopActivity.
                if (isConditionSubFlow2) {
                    // 選択した都道府県データを引数にcallerに戻る
                    Intent data2 = new Intent();
                    data2.putExtra(PrefectureDto.class.getCanonicalName(), prefectureDto);
                    setResult(RESULT_OK, data2);
                    finish();
                    return;
                }
                i = IntentUtil.createParcelableIntent(this, MsTopActivity.class, flowTypeParam);
                break;
            case 3:
                // KRTOPへ遷移
                i = IntentUtil.createParcelableIntent(this, KrTopActivity.class, flowTypeParam);
                break;
            case 4:
                // KRTOPへ遷移
                i = IntentUtil.createParcelableIntent(this, KrTopActivity.class, flowTypeParam);
                break;
            case 5:
                // KRTOPへ遷移
                i = IntentUtil.createParcelableIntent(this, KrTopActivity.class, flowTypeParam);
                break;
            case 6:
                // KRTOPへ遷移
                i = IntentUtil.createParcelableIntent(this, KrTopActivity.class, flowTypeParam);
                break;
            case 7:
                // From a BuyBulkFlowTypeParamDto only its type is carried into a new
                // PropertyListRequestDto inside a BuyListParamDto marked isBulkSearch; any other
                // param object in flow 7 goes unchanged to BuyBulkTypeActivity.
                if (flowTypeParam instanceof BuyBulkFlowTypeParamDto) {
                    // BuyBulkTopActivityに渡すのは、BuyListParamDtoのみ
                    BuyListParamDto bulkParamDto = new BuyListParamDto();
                    PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
                    bulkParamDto.propertyListRequestDto = propertyListRequestDto;
                    propertyListRequestDto.type = ((BuyBulkFlowTypeParamDto) flowTypeParam).type;
                    bulkParamDto.isBulkSearch = true;
                    i = IntentUtil.createParcelableIntent(PrefectureActivity.this, BuyBulkTopActivity.class, bulkParamDto);
                } else {
                    // 物件種目選択画面へ遷移する
                    i = IntentUtil.createParcelableIntent(this, BuyBulkTypeActivity.class, flowTypeParam);
                }
                break;
            default:
                return;
        }

        // ビーコン設定をセット
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.sourceId = prefectureDto.prefectureCd;
        // The top screens read the chosen prefecture from prefectureCode.
        beaconFlowData.prefectureCode = prefectureDto.prefectureCd;
        // searchType is filled only for flow type 1; other flows leave BeaconFlowData's default.
        if (1 == flowTypeParam.flowType) {
            beaconFlowData.searchType = prefectureDto.prefectureCd;
        }
        // Called before startActivity, so whatever it adds to i is part of that launch.
        BeaconFlowManager.putRewriteData(i, beaconFlowData);

        // If the target activity is already in the task, the activities above it are finished
        // rather than a new copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        // スイッチの状態が「都道府県表示が固定される」状態になっている場合はこのクラスを終了させる
        if (fixSwitch.isChecked()) {
            // With the switch on, this picker leaves the back stack, so going back from the next
            // screen skips it; with it off the picker stays underneath.
            finish();
        }
    }

    public void updateToolbarTitle() {
        // タイトル設定
        toolbar.setTitle(R.string.label_prefecture_title);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only turning the switch off has an effect here.
        if (isChecked) {
            // ONの場合は何もしない
            return;
        }
        // リスト選択を外す
        PrefectureAdapter adapter = ((PrefectureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_prefecturelist)).adapter;
        // isChecked is always false on this path, so the adapter stops highlighting the saved
        // prefecture and the list is redrawn.
        adapter.highlightSelected = isChecked;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar 設定
        if (this instanceof SearchTopPrefectureActivity) {
            // SearchTopPrefectureActivity uses the plain layout without the toolbar lookup; other
            // screens use the tab layout with a visible toolbar wired for up navigation.
            setContentView(R.layout.prefecture);
        } else {
            setTabContentLayout(R.layout.prefecture);
            toolbar = findViewById(R.id.prefecture_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            ToolbarHelper.setUpNavigation(toolbar, PrefectureActivity.this);
        }

        // フロー
        Intent i = getIntent();
        // flowTypeParam.flowType is read without a null check below, in onStart and in
        // onPrefectureClick, so the launcher must supply this extra.
        flowTypeParam = i.getParcelableExtra(FlowTypeParamDto.class.getCanonicalName());

        updateToolbarTitle();

        // 選択肢リスト
        ArrayList<PrefectureDto> prefectureList = new ArrayList<>();

        // The empty default means no saved choice, which leaves selectPosition at 0.
        String initialSelectPrefectureCd = PreferenceManager.getDefaultSharedPreferences(this).getString("prefecture_cd", "");

        boolean isFixed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefecture_fix_flg", false);

        int selectPosition = 0;

        // The loop starts at 1, so entry 0 of Prefectures.prefectures is never listed and each
        // row's list index is i1 - 1; for example, a saved code found at i1 = 5 gives
        // selectPosition 4.
        for (int i1 = 1; i1 < Prefectures.prefectures.size(); i1++) {
            Prefectures.Prefecture current = (Prefectures.Prefecture) Prefectures.prefectures.get(i1);

            PrefectureDto prefectureDto = new PrefectureDto();
            prefectureDto.areaCd = current.areaCode;
            prefectureDto.areaNm = current.areaName;
            prefectureDto.prefectureName = current.name;
            prefectureDto.prefectureCd = current.code;
            prefectureList.add(prefectureDto);

            if (StringUtil.isNotBlank(initialSelectPrefectureCd) && initialSelectPrefectureCd
                    .equals(prefectureDto.prefectureCd)) {
                // リストの positionと実際の配列位置を合わせる為-1
                selectPosition = i1 - 1;
            }

        }

        PrefectureFragment prefectureFragment = (PrefectureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_prefecturelist);
        // The saved code and fixed flag are passed to the adapter as well as being used for the
        // scroll position here.
        PrefectureAdapter adapter = new PrefectureAdapter(
                prefectureFragment.getActivity(),
                R.layout.fragment_prefecture_listitem,
                prefectureList,
                PreferenceUtil.getString(prefectureFragment.getActivity(), "prefecture_cd"),
                PreferenceUtil.getBoolean(prefectureFragment.getActivity(), "prefecture_fix_flg", false));
        prefectureFragment.adapter = adapter;
        prefectureFragment.listView.setAdapter(adapter);
        // When not fixed, the list scrolls to the first row of the selected row's area rather than
        // to the row itself.
        if (!isFixed) {
            // 初期表示位置を同じエリアの先頭にする
            for (int i2 = selectPosition; i2 >= 0; i2--) {
                // リストの先頭
                if (i2 == 0) {
                    selectPosition = 0;
                    break;
                }

                // Walks backward while neighbouring rows share areaCd; for example, if rows 3 to 5
                // share an area and row 2 differs, a selection at 5 compares 5/4 and 4/3 as equal,
                // then 3/2 as different, giving position 3.
                if (prefectureFragment.adapter.getItem(i2).areaCd.equals(
                        prefectureFragment.adapter.getItem(i2 - 1).areaCd)) {
                    continue;
                } else {
                    selectPosition = i2;
                    break;
                }
            }

            prefectureFragment.listView.setSelectionFromTop(selectPosition, 0);
        } else {
            // 画面中央
            FragmentActivity activity = prefectureFragment.getActivity();
            Objects.requireNonNull(activity);
            // When fixed, the selected row is placed half the screen height down, less the header
            // height; a 1920 px screen and a 120 px header give an offset of 840 px.
            int moveToMiddleOfScreen = DisplayUtil.getScreenHeight(activity) / 2
                    - prefectureFragment.getResources().getDimensionPixelSize(R.dimen.framgment_prefecture_header_height);
            prefectureFragment.listView.setSelectionFromTop(selectPosition, moveToMiddleOfScreen);
        }

        fixSwitch = findViewById(R.id.prefecture_switch);
        // The state is restored before the listener is attached, so setChecked here does not
        // trigger onCheckedChanged.
        fixSwitch.setChecked(isFixed);
        fixSwitch.setOnCheckedChangeListener(this);

        // ビーコン設定
       BeaconData beaconData = new BeaconData(getClass());
        // Flow types 1 to 6 each map to their own page id string and anything else to "000"; the
        // id replaces a segment of the beacon built from this class before the view is tracked.
        int flowType = flowTypeParam.flowType;
        String pageId = null;
        if (1 == flowType) {
            pageId = "040";
        } else if (2 == flowType) {
            pageId = "010";
        } else if (3 == flowType) {
            pageId = "011";
        } else if (4 == flowType) {
            pageId = "020";
        } else if (5 == flowType) {
            pageId = "021";
        } else if (6 == flowType) {
            pageId = "030";
        } else {
            pageId = "000";
        }
        beaconData.replacePageIdSegment(pageId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Flow type 1 skips app indexing entirely, leaving indexingUrl and indexingTitle null so
        // onStop does nothing.
        if (flowTypeParam.flowType != 1) {
            // AppIndexing
            StringBuilder sbuf = new StringBuilder(AppIndexingConstants.baseUri.toString());

            // A non-null type code is matched against categoryCodes values, and the key of the
            // last matching entry is appended to baseUri plus "/?appindexingapi=1"; a matching key
            // "xyz" gives baseUri + "xyz/?appindexingapi=1", and no match leaves indexingUrl null.
            String categoryName = AppIndexingUtil.toTypeCode(flowTypeParam.flowType);
            if (categoryName != null) {
                categoryName = null;
                for (Map.Entry<String, String> entry : ((Map<String, String>) AppIndexingConstants.categoryCodes).entrySet()) {
                    if (entry.getValue().equals(AppIndexingUtil.toTypeCode(flowTypeParam.flowType))) {
                        categoryName = entry.getKey();
                    }
                }
            }
            if (categoryName != null) {
                sbuf.append(categoryName);
                sbuf.append("/?appindexingapi=1");
            }
            indexingUrl = categoryName != null ? sbuf.toString() : null;

            List<String> ktCdList = new ArrayList<>();
            ktCdList.add(AppIndexingUtil.toTypeCode(flowTypeParam.flowType));
            // The title combines a fixed prefix with the property type name for the same type
            // code, and is built even when indexingUrl is null.
            indexingTitle = "SUUMO " + ConditionTextUtil.propertyTypeNames(ktCdList);

            // Only with a URL is the page pushed to the app index and a view action started;
            // onStop ends a view action built from the same title and URL.
            if (indexingUrl != null) {
                Indexable pageIndex = new Indexable.Builder()
                        .setName(indexingTitle)
                        .setUrl(indexingUrl)
                        .build();
                FirebaseAppIndex.getInstance(this).update(pageIndex);

                Action searchAction = Actions.newView(indexingTitle, indexingUrl);
                FirebaseUserActions.getInstance(this).start(searchAction);
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // AppIndexing
        if (indexingUrl != null && indexingTitle != null) {
            // Built from the fields onStart left in place, so the end call mirrors the action that
            // onStart began.
            Action searchAction = Actions.newView(indexingTitle, indexingUrl);
            FirebaseUserActions.getInstance(this).end(searchAction);
        }
    }


}
