/*
 * Shows a railway map image for the target prefecture, lets the user pick stations on it, and
 * passes the picks to subclasses for a search or for condition settings. onCreate checks that the
 * master image files exist, then init loads the area bitmap into RailwayMapView and shows one of
 * three button sets, chosen by rentMode and msMode. The map reports the selection count through
 * updateSelectedCount, which enables or disables the buttons. onClick queries the station master
 * to check that the selected stations share one ensHomenCd, orders them by ensen_disp_seq, and
 * passes "ensenCd:ekiCd" strings to the abstract methods.
 */
package jp.co.solnevan.android.suumo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.appsflyer.internal.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.dto.ds.master.stable.AreaTodofukenMappingDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.ButtonsView.ButtonTags;
import jp.co.solnevan.android.suumo.ui.RailwayMapView;
import jp.co.solnevan.android.suumo.ui.ms.MsButtonView;

import dialog.ActionDialogHost;
import dialog.AlertCallback;

import helper.DialogHelper;
import helper.ToolbarHelper;

import database.SearchSettingsStore;

import util.DimensionUtil;

import stationdao.StationMasterReader;

import areadao.AreaTodofukenMappingReader;

public abstract class RailwayMapBaseActivity extends BaseActivity
        implements View.OnClickListener, RailwayMapView.OnSelectedCountListener,
        ActionDialogHost.ActionDialogListener,
        AlertCallback.ListSuggestListener {

    /**
     * Request code whose RESULT_OK result onActivityResult reads and passes to
     * handlePropertyListRequest, so it must match the code used when the condition screen is
     * started.
     */
    private static final int REQ_CODE_CONDITION = 2;
    /**
     * Request code for the MasterUpdateActivity started in onPositiveClick; its result decides
     * whether init runs or the screen closes.
     */
    private static final int REQ_CODE_MASTER_UPDATE = 5;

    // 都道府県ごとの地域コードを持つMap
    public static final Map<String, String> prefectureAreaCodes;
    static {
        // 13：東京　14：神奈川　11：埼玉　12：千葉　23：愛知
        // 27：大阪　28：兵庫　26：京都　29：奈良　40：福岡
        Map<String, String> prefectureCodes = new HashMap<String, String>();
        prefectureCodes.put("13", "19670");
        prefectureCodes.put("14", "40940");
        prefectureCodes.put("11", "04710");
        prefectureCodes.put("12", "24180");
        prefectureCodes.put("23", "27730");
        prefectureCodes.put("27", "05680");
        prefectureCodes.put("28", "14360");
        prefectureCodes.put("26", "12010");
        prefectureCodes.put("29", "27970");
        prefectureCodes.put("40", "30190");
        // The map is wrapped as unmodifiable so callers cannot change this shared public map; init
        // looks up AppConstants.targetPrefecture here, and a prefecture that is not one of these
        // ten keys gives a null area code.
        prefectureAreaCodes = Collections.unmodifiableMap(prefectureCodes);
    }

    // 路線図表示
    public RailwayMapView railwayMapView;

    // ボタン
    public ButtonsView buttonsView;

    // MS用ボタン
    public MsButtonView msButtonView;

    // 賃貸用ボタン
    public Button searchButton;
    public Button conditionButton;
    public Button clearButton;

    /**
     * init reads this to pick the button set; rentMode wins when both flags are true, and both
     * must be set before init runs from onCreate.
     */
    public boolean rentMode;

    /**
     * Only msMode decides which footer is shown, even when rentMode is true; it picks the MS
     * buttons only when rentMode is false.
     */
    public boolean msMode;

    // アクティビティ起動処理をオーバーライドします。
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タブ内のレイアウトを設定
        setTabLayoutContent(R.layout.common_railwaymapbase);

        // マスターデータがあればすぐに初期化処理（init）を呼び出し
        String rootPath = getFilesDir().getAbsolutePath();
        // The master image directory; init builds the per-area image path from the same two string
        // resources, so both places must change together.
        String path = rootPath
            + getString(R.string.path_master_data) +
            getString(R.string.path_common_railwaymapbase_image);
        File rail = new File(path);

        // File.list returns null when the path is missing or is not a directory, so a missing
        // directory and an empty one both count as not downloaded and init is skipped.
        boolean isExists = (rail.list() != null && rail.list().length > 0);
        // The dialog tag "confirm" is what onDialogClosed, onNegativeClick and onPositiveClick
        // test, so changing it here means changing all three.
        if (isExists) {
            // 初期化処理
            init();
        }
        else {
            // 未ダウンロード状態の場合
            DialogHelper.showConfirm(getSupportFragmentManager(), null, "confirm", "", getString(R.string.label_common_railwaymapbase_not_masterload_dialog_message));
        }
    }

    @Override
    public final void onDestroy() {
        // railwayMapView stays null when init never ran or returned early, hence the check; the
        // bitmap is recycled and dropped before super.onDestroy so its pixel memory is released
        // along with the screen.
        if (railwayMapView != null) {
            // イメージを解放
            if (railwayMapView.areaBitmap != null) {
                railwayMapView.areaBitmap.recycle();
                railwayMapView.areaBitmap = null;
            }
            if (railwayMapView.selectedMarks != null) {
                railwayMapView.selectedMarks.clear();
            }
            railwayMapView = null;
        }
        super.onDestroy();
    }

    /**
     * 初期化処理
     */
    private void init() {
        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_railwaymapbase_toolbar);
        toolbar.setTitle(R.string.label_common_railwaymapbase_title);
        ToolbarHelper.setUp(toolbar, this);

        TextView messageView;

        // 路線図表示
        AreaTodofukenMappingReader atmr = new AreaTodofukenMappingReader(getApplicationContext());
        // With no mapping for the target prefecture there is no area image to show, so the screen
        // closes before any view is set up.
        AreaTodofukenMappingDto dto = atmr.findByTodofukenCd(AppConstants.targetPrefecture);

        if (dto == null) {
            finish();
            return;
        }

        // 表示する地方のID取得
        String areaId = dto.areaId;
        String prefCode = AppConstants.targetPrefecture;
        String areaCode = prefectureAreaCodes.get(prefCode);

        // 路線図を表示
        railwayMapView = (RailwayMapView) findViewById(R.id.common_railwaymapbase_railwaymapview);
        String rootPath = getFilesDir().getAbsolutePath();
        String path = h_2.b(
                    rootPath
                    + getString(R.string.path_master_data)
                    + getString(R.string.path_common_railwaymapbase_image)
                    , h_2.b(areaId, ".png")
                )
        ;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bmp = null;
        // An OutOfMemoryError while decoding is swallowed, and decodeFile also returns null for a
        // missing or unreadable file, so bmp can be null when it is handed to setAreaBitmap.
        try {
            bmp = BitmapFactory.decodeFile(path, options);
        }
        catch (OutOfMemoryError e) {
        }
        railwayMapView.setAreaBitmap(areaId, areaCode, bmp);
        // 選択数の変化を受け取る
        railwayMapView.setOnSelectedCountListener(this);

        // 一覧用メッセージテキスト下のフッター
        ViewGroup footerView = (ViewGroup) findViewById(R.id.common_railwaymapbase_footer);
        ViewGroup msFooterView = (ViewGroup) findViewById(R.id.ms_railwaymapbase_footer);

        // ボタン
        buttonsView = (ButtonsView) findViewById(R.id.common_railwaymapbase_buttonsiview);

        // MS用ボタン
        msButtonView = (MsButtonView) findViewById(R.id.ms_railwaymap_buttonview);

        // MSモードの場合、MS用フッターを表示
        if (msMode) {
        	footerView.setVisibility(View.GONE);
        	msFooterView.setVisibility(View.VISIBLE);
        } else {
        	footerView.setVisibility(View.VISIBLE);
        	msFooterView.setVisibility(View.GONE);
        }

        // 賃貸用ボタン
        searchButton = (Button) findViewById(R.id.rent_railwaymapbase_searchbutton);
        conditionButton = (Button) findViewById(R.id.rent_railwaymapbase_conditionbutton);
        clearButton = (Button) findViewById(R.id.rent_railwaymapbase_clearbutton);
        // いったん全ボタンを非表示
        buttonsView.setVisibility(View.GONE);
        // All three button groups are hidden first so that only the group chosen in the branch
        // below becomes visible.
        findViewById(R.id.common_railwaymapBase_rentbuttons).setVisibility(View.GONE);
        msButtonView.setVisibility(View.GONE);

        // rentMode is tested first, so it takes priority when msMode is also true; the last branch
        // covers the case where neither flag is set.
        if (rentMode) {
            // (1) メッセージ用テキストの書式設定
            messageView = (TextView) findViewById(R.id.common_railwaymapbase_message);
            messageView.setTextSize(12f);
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
            final Context applicationContext = getApplicationContext();
            // The rent layout gets only 8dp of vertical padding, while the MS branch also adds
            // 12dp of horizontal padding.
            final int padding = DimensionUtil.dpToPx(applicationContext, 8);
            messageView.setPadding(0, padding, 0, padding);
            // (2) 検索ボタン
            searchButton.setTag(ButtonsView.ButtonTags.searchTag);
            // onClick compares these tags, so the three rent buttons are handled the same way as
            // the buttons added to the button views.
            searchButton.setOnClickListener(this);
            // (3) 条件追加ボタン
            conditionButton.setTag(ButtonsView.ButtonTags.conditionTag);
            conditionButton.setOnClickListener(this);
            // (4) 全解除ボタン
            clearButton.setTag(ButtonsView.ButtonTags.clearTag);
            clearButton.setOnClickListener(this);

            // (5) 最初はボタンをおせないようにする
            setRentButtonsEnabled(false);

            // (6) 賃貸モードならボタン表示
            findViewById(R.id.common_railwaymapBase_rentbuttons).setVisibility(View.VISIBLE);
        }
        else if (msMode) {

            // (1) メッセージ用テキストの書式設定
            messageView = (TextView) findViewById(R.id.common_railwaymapbase_message);
            messageView.setTextSize(12f);
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
            final Context applicationContext = getApplicationContext();
            final int paddingV = DimensionUtil.dpToPx(applicationContext, 8);
            final int paddingH = DimensionUtil.dpToPx(applicationContext, 12);
            messageView.setPadding(paddingH, paddingV, paddingH, paddingV);

            // (2) 検索ボタン
            msButtonView.addButtonByResId(R.string.label_common_search_button, 2, 0.4f, ButtonTags.searchTag, this);
            // (3) 条件追加ボタン
            msButtonView.addButtonByResId(R.string.label_common_add_condition_button, 3, 0.4f, ButtonTags.conditionTag, this);
            // (4) 全解除ボタン
            msButtonView.addButtonByResId(R.string.label_common_clear_button, 4, 0.2f, ButtonTags.clearTag, this);

            // (5) 最初はボタンをおせないようにする
            setMsButtonsEnabled(false);

            // (6) MSモードならMS用ボタン表示
            msButtonView.setVisibility(View.VISIBLE);
        }
        else {

            // ボタンを作成
            // 検索ボタン
            buttonsView.addButtonFromResource(
                    R.string.label_common_search_button, 2, 0.8f,
                    ButtonTags.searchTag, this
            );

            // 条件追加ボタン
            buttonsView.addButtonFromResource(
                    R.string.label_common_add_condition_button, 3, 0.8f,
                    ButtonTags.conditionTag, this
            );

            // 全解除ボタン
            buttonsView.addButtonFromResource(
                    R.string.label_common_clear_button, 4, 0.4f,
                    ButtonTags.clearTag, this
            );
            // 最初はボタンをおせないようにする
            buttonsView.setButtonEnabled(ButtonTags.searchTag, false);
            buttonsView.setButtonEnabled(ButtonTags.conditionTag, false);
            buttonsView.setButtonEnabled(ButtonTags.clearTag, false);

            // ボタンビューを表示
            buttonsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the missing-master dialog closes the screen; other tags, such as "alert", are
     * ignored.
     */
    @Override
    public final void onDialogClosed(String tag) {
        // マスターデータ確認ダイアログで閉じるタップ
        if ("confirm".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onNegativeClick(String tag) {
        if ("confirm".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onPositiveClick(String tag) {
        // Starts the master update with two boolean extras set; its result comes back to
        // onActivityResult under REQ_CODE_MASTER_UPDATE, where it can rerun init.
        if ("confirm".equals(tag)) {
            Intent i = new Intent(this, MasterUpdateActivity.class);
            i.putExtra("skipMasterCheck", true);
            i.putExtra("extraForceAssetLoad", true);
            startActivityForResult(i, REQ_CODE_MASTER_UPDATE);
        }
    }

    /**
     * RailwayMapView calls this with the current selection count, and onClick calls it with 0
     * after a clear. A count below 1 disables every button, 1 to 50 enables them, and a count
     * above 50 only shows an alert and leaves the buttons as they were; for example, going from 50
     * to 51 keeps them enabled. All three button sets are updated in every mode, because init
     * looks up each of them whatever the mode.
     */
    public final void updateSelectedCount(int count) {
        if (1 > count) {
            // 未選択
            buttonsView.setButtonEnabled(ButtonTags.searchTag, false);
            buttonsView.setButtonEnabled(ButtonTags.conditionTag, false);
            buttonsView.setButtonEnabled(ButtonTags.clearTag, false);
            setRentButtonsEnabled(false);
            setMsButtonsEnabled(false);
        }
        else if (50 < count) {
            // エラー
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alert",
            		getString(R.string.msg_common_railwaymapbase_title), getString(R.string.msg_common_railwaymapbase_selected_max)
            );
        }
        else {
            // 選択時処理
            buttonsView.setButtonEnabled(ButtonTags.searchTag, true);
            buttonsView.setButtonEnabled(ButtonTags.conditionTag, true);
            buttonsView.setButtonEnabled(ButtonTags.clearTag, true);
            setRentButtonsEnabled(true);
            setMsButtonsEnabled(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // data is read only on RESULT_OK, and the extra is passed on as it is, including when it
        // is absent.
        if (REQ_CODE_CONDITION == requestCode && resultCode == RESULT_OK) {
            // 条件画面
            handlePropertyListRequest((PropertyListRequestDto) data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName()));
        }
        else if (REQ_CODE_MASTER_UPDATE == requestCode) {
            // A result code of 200 runs init now that the master data has been loaded, 403 closes
            // the screen, and any other code leaves the screen as it is.
            if (resultCode == 200) {
                init();
            }
            else if (resultCode == 403) {
                finish();
            }
        }
    }

    /**
     * Receives the deduplicated "ensenCd:ekiCd" list in ensen_disp_seq order; onClick calls it
     * only when the list has at least one entry.
     */
    public abstract void openSearchResults(ArrayList<String> selectedStationCodes);

    public abstract void openConditionSettings(ArrayList<String> selectedStationCodes);

    /**
     * Receives the DTO returned from the condition screen with RESULT_OK.
     */
    public abstract void handlePropertyListRequest(PropertyListRequestDto plrd);

    @Override
    public void onClick(View v) {
        // Tags are the ButtonTags strings set in init; a view without a tag gives null and matches
        // no branch.
        String tag = (String) v.getTag();

        if (ButtonsView.ButtonTags.searchTag.equals(tag) || ButtonsView.ButtonTags.conditionTag.equals(tag)) {
            // 遷移
            List<String> selectStationCodes = railwayMapView.getSelected();
            if (selectStationCodes == null || selectStationCodes.isEmpty()) return;

            // 選択した駅が同じ方面に収まっているかチェック
            final StationMasterReader smr = new StationMasterReader(getApplicationContext());
            SearchSettingsStore.Editor ql = smr.createEditor();
            // Each code is quoted and the codes are joined with commas into an IN list; for
            // example, codes A and B give eki_cd IN ('A','B').
            final StringBuilder strBuilder = new StringBuilder("'"+selectStationCodes.get(0)+"'");
            for (int i = 1; i < selectStationCodes.size(); i++) {
                strBuilder.append(",'"+selectStationCodes.get(i)+"'");
            }
            ql.where = "eki_cd IN (" + strBuilder.toString() + ")";

            List<EnsenEkiMasterDto> res = SearchSettingsStore.query(ql);
            boolean added = false;

            // ensHomenCd が複数ある場合エラー
            ArrayList<EnsenEkiMasterDto> list = new ArrayList<EnsenEkiMasterDto>();
            // Keeps one row per distinct ensHomenCd, found by linear search; if the stations have
            // two different ensHomenCd values, list ends with two rows.
            for (EnsenEkiMasterDto d: res) {
                added = false;
                for (EnsenEkiMasterDto dlist: list) {
                    if (d.ensHomenCd.equals(dlist.ensHomenCd)) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    list.add(d);
                }
            }

            // Exactly one ensHomenCd is required; zero rows (no station matched) and several
            // values both show the alert and stop.
            if (list.size() != 1) {
                // エラー
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert",
                		getString(R.string.msg_common_railwaymapbase_title), getString(R.string.msg_common_railwaymapbase_todofuken_error)
                );
                return;
            }

            // 順序を路線の表示順に変更する
            ql = smr.createEditor();
            final StringBuilder strBuilder2 = new StringBuilder("'"+selectStationCodes.get(0)+"'");
            for (int i = 1; i < selectStationCodes.size(); i++) {
                strBuilder2.append(",'"+selectStationCodes.get(i)+"'");
            }
            ql.where = "eki_cd IN (" + strBuilder2.toString() + ")";
            ql.orderBy = "ensen_disp_seq ASC";
            res = SearchSettingsStore.query(ql);

            // eki_cdが同じ2件以上のDTOがある場合無視する
            list = new ArrayList<EnsenEkiMasterDto>();
            // One station can appear on several rows; only the first row for each ekiCd, the one
            // with the lowest ensen_disp_seq, is kept.
            for (EnsenEkiMasterDto d: res) {
                added = false;
                for (EnsenEkiMasterDto dlist: list) {
                    if (d.ekiCd.equals(dlist.ekiCd)) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    list.add(d);
                }
            }

            ArrayList<String> selectedStations = new ArrayList<String>();
            for (EnsenEkiMasterDto d: list) {
                // For example, ensenCd L1 and ekiCd S5 give "L1:S5".
                selectedStations.add(d.ensenCd + ":" + d.ekiCd);
            }

            // The search and condition buttons share all the checks above; only the method called
            // at the end depends on the tag.
            if (selectedStations.size() > 0) {
                if (ButtonsView.ButtonTags.searchTag.equals(tag)) {
                    openSearchResults(selectedStations);
                }
                else {
                    openConditionSettings(selectedStations);
                }
            }

        }
        else if (ButtonsView.ButtonTags.clearTag.equals(tag)) {
            // 選択を全解除
            railwayMapView.selectedMarks.clear();
            // The marks are cleared straight on the map's collection, so a count of 0 is passed to
            // the listener here to disable the buttons, and invalidate then redraws the map
            // without marks.
            RailwayMapView.OnSelectedCountListener listener = railwayMapView.onSelectedCountListener;
            if (listener != null) {
                ((RailwayMapBaseActivity) listener).updateSelectedCount(0);
            }
            railwayMapView.invalidate();
        }
    }

    /**
     * Called in every mode; init looks up the rent buttons whatever the value of rentMode, so they
     * are non-null once init has run.
     */
    public final void setRentButtonsEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
        conditionButton.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    public final void setMsButtonsEnabled(boolean enabled) {
    	msButtonView.setButtonEnabled(ButtonTags.searchTag, enabled);
    	msButtonView.setButtonEnabled(ButtonTags.conditionTag, enabled);
    	msButtonView.setButtonEnabled(ButtonTags.clearTag, enabled);
    }
}
