/*
 * Shows the prefecture list, saves the chosen prefecture and whether it is fixed, and forwards the
 * user to the top screen of the search flow given in the intent's FlowTypeParamDto. onCreate
 * builds the list from PrefectureMaster, scrolls to the saved prefecture, sets the fixed switch,
 * and sends a view beacon whose page ID depends on the flow type. onPrefectureClick saves the
 * choice, then opens the matching screen or returns a result. onStart and onStop begin and end a
 * Firebase App Indexing view action for every flow type except 1; the URL and title they share are
 * kept in fields.
 */
package jp.co.solnevan.android.suumo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import adapter.PrefectureAdapter;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

import helper.AppIndexUrlHelper;
import helper.PreferenceHelper;
import helper.SearchHistoryTextUtil;
import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyBulkTopActivity;
import jp.co.solnevan.android.suumo.activity.buy.BuyBulkTypeActivity;
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity;
import jp.co.solnevan.android.suumo.activity.rent.RentTopActivity;
import jp.co.solnevan.android.suumo.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.dto.param.BuyBulkFlowTypeParamDto;
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.LanteRiaTimeFlowTypeParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.PrefectureFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;

import master.AppIndexUrls;
import master.PrefectureMaster;

import util.DimensionUtil;
import util.StringUtils;

/**
 * 都道府県選択画面.
 */
public class PrefectureActivity extends BaseActivity
        implements PrefectureFragment.PrefectureListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the intent in onCreate; its flowType selects the beacon page ID, the target screen
     * in onPrefectureClick and whether indexing runs in onStart. A missing extra leaves it null,
     * and those uses then fail.
     */
    public FlowTypeParamDto flowParam;

    /**
     * Set in onStart and read in onStop; both stay null when indexing is skipped, so onStop then
     * sends nothing.
     */
    public String indexingTitle;
    public String indexingUrl;

    // Widgets.
    /** ツールバー. */
    public Toolbar toolbar;
    /**
     * Its checked state is saved as "prefecture_fix_flg" on each prefecture click, and it decides
     * whether this screen finishes after forwarding.
     */
    public SwitchCompat prefectureSwitch;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set layout.
        if (this instanceof SearchTopPrefectureActivity) {
            setContentView(R.layout.prefecture);
        } else {
            setTabLayoutContent(R.layout.prefecture);

            toolbar = (Toolbar) findViewById(R.id.prefecture_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            ToolbarHelper.setup(toolbar, this);
        }

        // parameter.
        flowParam = getIntent().getParcelableExtra(FlowTypeParamDto.class.getCanonicalName());
        // Called after the toolbar setup above, because it writes into the toolbar field.
        setToolbarTitle();

        // 都道府県一覧を作成する
        List<PrefectureDto> prefectureList = new ArrayList<PrefectureDto>();
        int selectedItemIndex = 0;
        String prefectureCd = PreferenceHelper.getString(this, "prefecture_cd");
        // The fixed flag is read directly from the default shared preferences with false as the
        // default, while the adapter below reads it through PreferenceHelper.
        boolean prefectureFixed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefecture_fix_flg", false);

        // Starts at index 1, so the first master entry is left out, and list position i - 1
        // matches master index i. For example, a saved code found at master index 5 selects list
        // row 4.
        for (int i = 1; i < PrefectureMaster.prefectures.size(); i++) {
            PrefectureMaster.Prefecture mst = PrefectureMaster.prefectures.get(i);
            PrefectureDto dto = new PrefectureDto();
            dto.areaCd = mst.areaCd;
            dto.areaNm = mst.areaName;
            dto.prefectureName = mst.prefectureName;
            dto.prefectureCd = mst.prefectureCd;
            prefectureList.add(dto);

            // With no saved code, or a code that matches nothing, the selection stays at row 0.
            if (StringUtils.isNotEmpty(prefectureCd)) {
                if (prefectureCd.equals(mst.prefectureCd)) {
                    // 都道府県選択済みの場合はindex取得
                    selectedItemIndex = i - 1;
                }
            }
        }

        // create.
        PrefectureFragment prefectureFragment
                = (PrefectureFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_prefecturelist);
        // The adapter gets the saved code and fixed flag so that it can mark the current choice;
        // the fragment's list view must already exist when onCreate reaches this point.
        prefectureFragment.adapter = new PrefectureAdapter(prefectureFragment.getActivity(), prefectureList,
                PreferenceHelper.getString(prefectureFragment.getActivity(), "prefecture_cd"),
                PreferenceHelper.getBoolean(prefectureFragment.getActivity(), "prefecture_fix_flg", false));
        prefectureFragment.listView.setAdapter(prefectureFragment.adapter);
        // When the prefecture is not fixed, the list is scrolled to the first row of the selected
        // prefecture's area.
        if (!prefectureFixed) {
            // 選択中の都道府県と同じエリアの先頭まで戻して表示する
            if (selectedItemIndex < 0) {
                selectedItemIndex = 0;
            }
            // Steps back while the previous row has the same areaCd. With area codes [A, A, B, B,
            // B] and row 4 selected, it stops at row 2, the first B.
            while (selectedItemIndex > 0
                    && ((PrefectureDto) prefectureFragment.adapter.getItem(selectedItemIndex)).areaCd
                            .equals(((PrefectureDto) prefectureFragment.adapter.getItem(selectedItemIndex - 1)).areaCd)) {
                selectedItemIndex--;
            }
            prefectureFragment.listView.setSelectionFromTop(selectedItemIndex, 0);
        } else {
            // header height.
            FragmentActivity activity = prefectureFragment.getActivity();
            // A fixed prefecture is placed about mid-screen instead: half the screen height minus
            // the header height. With a 1920 px screen and a 120 px header, the row sits 840 px
            // from the top.
            int offset = DimensionUtil.getScreenHeight(activity) / 2
                    - prefectureFragment.getResources().getDimensionPixelSize(R.dimen.framgment_prefecture_header_height);
            prefectureFragment.listView.setSelectionFromTop(selectedItemIndex, offset);
        }

        // 都道府県固定スイッチ
        prefectureSwitch = (SwitchCompat) findViewById(R.id.prefecture_switch);
        prefectureSwitch.setChecked(prefectureFixed);
        // The listener is set after setChecked, so the initial state does not trigger
        // onCheckedChanged.
        prefectureSwitch.setOnCheckedChangeListener(this);

        // beacon.
        BeaconData data = new BeaconData(getClass());
        // Flow types 1 to 6 each map to their own page ID, and any other type uses "000".
        if (1 == flowParam.flowType) {
            // 賃貸検索
            data.setPageId("040");
        } else if (2 == flowParam.flowType) {
            data.setPageId("010");
        } else if (3 == flowParam.flowType) {
            data.setPageId("011");
        } else if (4 == flowParam.flowType) {
            data.setPageId("020");
        } else if (5 == flowParam.flowType) {
            data.setPageId("021");
        } else if (6 == flowParam.flowType) {
            data.setPageId("030");
        } else {
            data.setPageId("000");
        }
        BeaconTracker.trackView(this, data, 0);
    }

    /**
     * The choice is saved before any branch runs, so it is stored even for an unknown flow type,
     * which returns without going anywhere.
     */
    @Override
    public final void onPrefectureClick(final PrefectureDto prefecture) {
        // データを保存
        PreferenceHelper.putString(this, "prefecture_cd", prefecture.prefectureCd);
        PreferenceHelper.putString(this, "prefecture_nm", prefecture.prefectureName);
        PreferenceHelper.putBoolean(this, "prefecture_fix_flg", prefectureSwitch.isChecked());

        BeaconFlowData data;
        // 賃貸：トップへ
        if (1 == flowParam.flowType) {
            // A commute-time search in flow type 1 does not open a screen; it returns the chosen
            // prefecture to the caller with RESULT_OK and finishes at once, whatever the switch's
            // state.
            if (flowParam instanceof LanteRiaTimeFlowTypeParamDto) {
                // 通勤時間検索の場合は選択した都道府県を返して終了する
                Intent intent = new Intent();
                intent.putExtra(PrefectureDto.class.getCanonicalName(), prefecture);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            Intent intent = i_2.C(
                    this, RentTopActivity.class, flowParam);
            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            // Only the rent flow also copies the prefecture code into flowSource; the other flows
            // set just flowStep.
            data.flowSource = data.flowStep;
            BeaconFlowHelper.putFlowData(intent, data);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the back stack
            // come to the top, and the activities above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (2 == flowParam.flowType) {
            Intent intent = i_2.C(
                    this, MsTopActivity.class, flowParam);

            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            BeaconFlowHelper.putFlowData(intent, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (3 == flowParam.flowType) {
            // Flow types 3 to 6 all open KrTopActivity with the same flowParam; only the beacon
            // page IDs set in onCreate tell them apart.
            Intent intent = i_2.C(
                    this, KrTopActivity.class, flowParam);

            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            BeaconFlowHelper.putFlowData(intent, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (4 == flowParam.flowType) {
            Intent intent = i_2.C(
                    this, KrTopActivity.class, flowParam);

            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            BeaconFlowHelper.putFlowData(intent, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (5 == flowParam.flowType) {
            Intent intent = i_2.C(
                    this, KrTopActivity.class, flowParam);

            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            BeaconFlowHelper.putFlowData(intent, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (6 == flowParam.flowType) {
            Intent intent = i_2.C(
                    this, KrTopActivity.class, flowParam);

            data = new BeaconFlowData();
            data.flowStep = prefecture.prefectureCd;
            BeaconFlowHelper.putFlowData(intent, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // 物件一括登録
        } else if (7 == flowParam.flowType) {
            // Flow type 7 with a bulk parameter goes straight to the bulk top screen, where a new
            // list parameter carries the property type and the bulk-search flag; otherwise the
            // user goes on to the type-selection screen with the original flowParam.
            if (flowParam instanceof BuyBulkFlowTypeParamDto) {
                // 一括検索パラメータの場合
                Intent intent = null;

                BuyBulkFlowTypeParamDto toptParam = (BuyBulkFlowTypeParamDto) flowParam;

                BuyListParamDto param = new BuyListParamDto();
                param.propertyListRequestDto = new PropertyListRequestDto();
                param.propertyListRequestDto.type =  toptParam.type;
                param.isBulkSearch = true;

                intent = i_2.C(
                        this, BuyBulkTopActivity.class, param);

                data = new BeaconFlowData();
                data.flowStep = prefecture.prefectureCd;
                BeaconFlowHelper.putFlowData(intent, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            } else {
                // 種別選択へ
                Intent intent = i_2.C(
                        this, BuyBulkTypeActivity.class, flowParam);

                data = new BeaconFlowData();
                data.flowStep = prefecture.prefectureCd;
                BeaconFlowHelper.putFlowData(intent, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        } else {
            // An unknown flow type stops here, so the fixed-switch finish below is skipped as
            // well.
            return;
        }

        // 都道府県固定している場合は終了する
        if (prefectureSwitch.isChecked()) {
            finish();
        }
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Only turning the switch off updates the adapter and redraws it; turning it on returns
        // early. Either way, the new state is saved to preferences only when a prefecture is
        // clicked.
        if (isChecked) {
            return;
        }

        PrefectureFragment prefectureFragment = (PrefectureFragment) this
                .getSupportFragmentManager().findFragmentById(R.id.fragment_prefecturelist);
        prefectureFragment.adapter.prefectureFixed = isChecked;
        prefectureFragment.adapter.notifyDataSetChanged();
    }

    /**
     * Sets the title on the toolbar field, which onCreate assigns only in the tab-layout branch.
     */
    public void setToolbarTitle() {
        toolbar.setTitle(R.string.label_prefecture_title);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 賃貸物件は、App Indexへの送信をしない
        if (flowParam.flowType != 1) {
            // 画面遷移をApp Indexに送信
            Activity activityInstance = this;
            StringBuilder url = new StringBuilder(AppIndexUrls.baseUrl.toString());
            String flowTypeName = AppIndexUrlHelper.getFlowTypeName(flowParam.flowType);
            String flowPathCode = null;
            // 種別名に対応するパスを検索する
            if (flowTypeName != null) {
                // Finds the path key whose value equals the flow type's name. If several keys
                // match, the last one in the map's iteration order is used; if none match, no URL
                // is built.
                for (Map.Entry<String, String> t : AppIndexUrls.pathMap.entrySet()) {
                    if (t.getValue().equals(AppIndexUrlHelper.getFlowTypeName(flowParam.flowType))) {
                        flowPathCode = t.getKey();
                    }
                }
            }
            // The URL is the base URL, the path code and "/?appindexingapi=1". A null name or a
            // missing path leaves indexingUrl null, and indexing is skipped.
            url = (flowPathCode != null) ? url.append(flowPathCode) : null;
            indexingUrl = (url != null) ? url.append("/?").append("appindexingapi=1").toString() : null;
            // The title is "SUUMO " followed by the flow type's name, joined through
            // SearchHistoryTextUtil.
            indexingTitle = "SUUMO " + SearchHistoryTextUtil.joinLabels(
                    new ArrayList<String>(Arrays.asList(new String[]{AppIndexUrlHelper.getFlowTypeName(flowParam.flowType)})));

            if (indexingUrl != null) {
                // indexing
                Indexable indexable = new Indexable.Builder()
                        .setName(indexingTitle)
                        .setUrl(indexingUrl)
                        .build();
                // The indexable entry is updated and the view action started with the same title
                // and URL, which onStop later passes to end.
                FirebaseAppIndex appIndex = FirebaseAppIndex.getInstance(activityInstance);
                appIndex.update(indexable);
                // activity
                Action profileAction = Actions.newView(indexingTitle,
                        indexingUrl);
                FirebaseUserActions
                        .getInstance(this).start(profileAction);

            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // 画面遷移をApp Indexに送信(start)した場合のみ処理
        if (indexingUrl != null && indexingTitle != null) {
            Activity activityInstance = this;
            // App Indexに画面遷移完了を送信
            Action profileAction = Actions.newView(indexingTitle,
                    indexingUrl);
            FirebaseUserActions
                    .getInstance(activityInstance).end(profileAction);
        }
    }
}
