/*
 * Shows a selectable railway map for the current prefecture and turns the selected stations into a
 * station list for subclasses. onCreate first checks that map images exist under the master data
 * folder. If they do not, a "confirm" dialog offers to load master data through
 * MasterUpdateActivity, and its result either builds the map or closes the screen. setUpRailwayMap
 * loads the area image, wires the map's selection-count callback and builds one of three footers
 * (rent, ms or default), all starting disabled. Selection counts then enable or disable the
 * buttons. onClick queries station rows for the selection, requires one route, and calls the
 * subclass hooks.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable.AreaTodofukenMappingDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.RailwayMapView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

import calvizo.core.util.DisplayUtil;

public abstract class RailwayMapBaseActivity
        extends BaseActivity
        implements View.OnClickListener,
        RailwayMapView.OnSelectedCountListener,
        AlertDialogFragment.DialogListener,
        ConfirmDialogFragment.DialogListener {

    /**
     * Maps a prefecture code to the area id passed to the map view as mapAreaId. The map is
     * unmodifiable, and a prefecture missing here gives a null mapAreaId rather than an error.
     */
    public static final Map<String, String> areaIdsByPrefecture = Collections.unmodifiableMap(
            new HashMap<String, String>() {{
                put("13", "19670"); // 東京都
                put("14", "40940"); // 神奈川
                put("11", "04710"); // 埼玉
                put("12", "24180"); // 千葉
                put("08", "37080"); // 茨城
                put("09", "04350"); // 栃木
                put("10", "57150"); // 群馬
                put("19", "14330"); // 山梨
                put("23", "27730"); // 愛知
                put("27", "05680"); // 大阪
                put("28", "14360"); // 兵庫
                put("26", "12010"); // 京都
                put("29", "27970"); // 奈良
                put("40", "30190"); // 福岡
            }}
    );
    // 画面項目
    public RailwayMapView railwayMapView;
    public ButtonsView buttonsView;
    public MsButtonView msButtonsView;
    /**
     * The style flags are not assigned in this class and are read only inside setUpRailwayMap, so
     * a change after the footer is built has no effect. If both are true, msStyle decides which
     * footer container is visible, while rentStyle decides which button set is set up.
     */
    public boolean rentStyle;
    public boolean msStyle;
    /**
     * The rent-style buttons are looked up in every style, and onSelectedCountChanged updates them
     * even when they are hidden.
     */
    public Button searchButton;
    public Button conditionButton;
    public Button clearButton;

    /**
     * These hooks are called from onClick with entries of the form ensenCd + ":" + ekiCd. The
     * condition button goes to onAddConditionStations and the search button goes to
     * onSearchStations.
     */
    public abstract void onAddConditionStations(ArrayList<String> list);
    public abstract void onSearchStations(ArrayList<String> list);
    /**
     * Receives the request DTO returned with RESULT_OK for REQ_SEARCH.
     */
    public abstract void onSearchResult(PropertyListRequestDto requestDto);

    /**
     * activity requestCode定数
     */
    public static class ActivityRequestCode {
        /**
         * Both codes are matched in onActivityResult. REQUEST_MASTER_LOAD is the code
         * onDialogPositive uses to start the master update.
         */
        public final static int REQ_SEARCH = 2;
        public final static int REQUEST_MASTER_LOAD = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setUpRailwayMap runs, because every view it uses comes
        // from findViewById on this layout.
        setTabContentLayout(R.layout.common_railwaymapbase);

        // 路線図画像がロード済みか確認
        File file = new File(getFilesDir().getAbsolutePath()
                + getString(R.string.path_master_data)
                + getString(R.string.path_common_railwaymapbase_image));
        // File.list() returns null when the path is not a readable directory, so a missing folder
        // and an empty folder both lead to the confirm dialog. Any file at all counts as loaded,
        // even if the image for this prefecture's area is absent.
        if(file.list() != null && file.list().length > 0) {
            setUpRailwayMap();
        } else {
            // The "confirm" tag routes the user's answer to onDialogPositive, onDialogNegative or
            // onDialogCancel below.
            DialogUtil.showSimpleConfirmDialog(
                getSupportFragmentManager(), null, "confirm",
                "",
                getString(R.string.label_common_railwaymapbase_not_masterload_dialog_message)
            );
        }
    }

    @Override
    public final void onDestroy() {
        // railwayMapView stays null when the dialog path was taken or setUpRailwayMap finished
        // early, hence the check. The bitmap is recycled before super.onDestroy so its pixel
        // memory is released with the screen.
        if (railwayMapView != null) {
            // メモリ配棄
            if (railwayMapView.bitmap != null) {
                railwayMapView.bitmap.recycle();
                railwayMapView.bitmap = null;
            }
            if (railwayMapView.stationCircles != null) {
                railwayMapView.stationCircles.clear();
            }
            railwayMapView = null;
        }

        super.onDestroy();
    }

    public final void setUpRailwayMap() {
        // toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.common_railwaymapbase_toolbar);
        toolbar.setTitle(R.string.label_common_railwaymapbase_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        // 線図が有効な都道府県か確認
        String todofukenCd = beaconFlowData.prefectureCode;
        AreaTodofukenMappingDao amDao = new AreaTodofukenMappingDao(getApplicationContext());
        AreaTodofukenMappingDto areaTodofuken =
                amDao.findByTodofukenCd(todofukenCd);
        // A prefecture code with no row in the area mapping ends the screen at once, before the
        // map, listener or footer are set up.
        if (areaTodofuken == null) {
            // なければ終わり
            finish();
            return;
        } else {
            // エリアID取得
            String areaId = areaTodofuken.areaId;

            // 路線図のエリアID
            String mapAreaId = areaIdsByPrefecture.get(todofukenCd);

            // 画像読み込み
            railwayMapView = (RailwayMapView) findViewById(R.id.common_railwaymapbase_railwaymapview);
            String absPath = getFilesDir() + getString(R.string.path_master_data) + getString(R.string.path_common_railwaymapbase_image);
            // The image file is named after the area id from the mapping table, not the mapAreaId
            // from areaIdsByPrefecture; for area id X the path ends in X.png.
            absPath += areaId + ".png";
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = null;
            // decodeFile returns null when the file is missing or cannot be decoded, and an
            // OutOfMemoryError also leaves bitmap null, so setAreaBitmap can receive null.
            try {
                bitmap = BitmapFactory.decodeFile(absPath, options);
            } catch (OutOfMemoryError e) {
                // 読み込めなければ画像なしで表示
            }
            railwayMapView.setAreaBitmap(areaId, mapAreaId, bitmap);
            // Registering this activity routes every selection change to onSelectedCountChanged,
            // which drives the button states.
            railwayMapView.setOnSelectedCountListener(this);
        }

        ViewGroup commonFooter = (ViewGroup) findViewById(R.id.common_railwaymapbase_footer);
        ViewGroup msFooter = (ViewGroup) findViewById(R.id.ms_railwaymapbase_footer);
        buttonsView = (ButtonsView) findViewById(R.id.common_railwaymapbase_buttonsiview);
        msButtonsView = (MsButtonView) findViewById(R.id.ms_railwaymap_buttonview);

        // Only msStyle chooses between the two footer containers, and rentStyle only changes the
        // background of the common one.
        if (msStyle) {
            // CHECKSTYLE:OFF
            commonFooter.setVisibility(View.GONE);
            msFooter.setVisibility(View.VISIBLE);
            // CHECKSTYLE:ON
        } else {
            commonFooter.setVisibility(View.VISIBLE);
            msFooter.setVisibility(View.GONE);
        }

        if (rentStyle) {
            commonFooter.setBackgroundColor(getColor(R.color.ui_rent_transparent_black));
        }

        searchButton = (Button) findViewById(R.id.rent_railwaymapbase_searchbutton);
        conditionButton = (Button) findViewById(R.id.rent_railwaymapbase_conditionbutton);
        clearButton = (Button) findViewById(R.id.rent_railwaymapbase_clearbutton);

        // フッター非表示
        buttonsView.setVisibility(View.GONE);
        findViewById(R.id.common_railwaymapBase_rentbuttons).setVisibility(View.GONE);
        msButtonsView.setVisibility(View.GONE);

        // 賃貸スタイル
        if (rentStyle) {
            TextView message = (TextView) findViewById(R.id.common_railwaymapbase_message);
            message.setTextSize(12);
            message.setTypeface(Typeface.DEFAULT_BOLD);
            message.setBackgroundColor(getColor(R.color.ui_rent_transparent_black));
            message.setPadding(0, DisplayUtil.dpToPx(8, getApplicationContext()), 0, DisplayUtil.dpToPx(8, getApplicationContext()));

            // IMPROVEMENT:重複処理を関数にくくる
            // 検索ボタン
            searchButton.setTag(ButtonsView.Tag.searchTag);
            searchButton.setOnClickListener(this);

            // 条件追加ボタン
            conditionButton.setTag(ButtonsView.Tag.conditionTag);
            conditionButton.setOnClickListener(this);

            // クリアボタン
            clearButton.setTag(ButtonsView.Tag.clearTag);
            clearButton.setOnClickListener(this);

            // 検索ボタン
            searchButton.setEnabled(false);

            // 条件追加ボタン
            conditionButton.setEnabled(false);

            // クリアボタン
            clearButton.setEnabled(false);

            // フッター表示
            findViewById(R.id.common_railwaymapBase_rentbuttons).setVisibility(View.VISIBLE);
        } else if (msStyle) {
            // CHECKSTYLE:OFF
            TextView message = (TextView) findViewById(R.id.common_railwaymapbase_message);
            message.setTextSize(12);
            message.setTypeface(Typeface.DEFAULT_BOLD);
            int paddingTop = DisplayUtil.dpToPx(8, getApplicationContext());
            int paddingLeftRight = DisplayUtil.dpToPx(12, getApplicationContext());
            message.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingTop);
            // The ms buttons are created here with the shared tag constants, and setButtonsEnabled
            // later finds them by those tags.
            msButtonsView.addButton(
                R.string.label_common_search_button,
                2,
                0.4f,
                ButtonsView.Tag.searchTag,
                this);
            msButtonsView.addButton(
                R.string.label_common_add_condition_button,
                3,
                0.4f,
                ButtonsView.Tag.conditionTag,
                this);
            msButtonsView.addButton(
                R.string.label_common_clear_button,
                4,
                0.2f,
                ButtonsView.Tag.clearTag,
                this);

            // ボタン無効化
            setButtonsEnabled(false);
            msButtonsView.setVisibility(View.VISIBLE);
            // CHECKSTYLE:ON
        } else {
            // IMPROVEMENT:重複処理を関数にくくる
            // 検索ボタン
            buttonsView.addButtonFromResource(R.string.label_common_search_button,
                    2, 0.8f, ButtonsView.Tag.searchTag, this);

            // 条件追加ボタン
            buttonsView.addButtonFromResource(R.string.label_common_add_condition_button,
                    3, 0.8f, ButtonsView.Tag.conditionTag, this);

            // クリアボタン
            buttonsView.addButtonFromResource(R.string.label_common_clear_button,
                    4, 0.4f, ButtonsView.Tag.clearTag, this);

            // 検索ボタン
            buttonsView.setButtonEnabled(ButtonsView.Tag.searchTag, false);

            // 条件追加ボタン
            buttonsView.setButtonEnabled(ButtonsView.Tag.conditionTag, false);

            // クリアボタン
            buttonsView.setButtonEnabled(ButtonsView.Tag.clearTag, false);

            // フッター表示
            buttonsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies only to the ms footer buttons. onSelectedCountChanged calls it in every style,
     * alongside the other two button sets.
     */
    public final void setButtonsEnabled(boolean isEnable) {
        // 検索ボタン
        msButtonsView.setButtonEnabled(ButtonsView.Tag.searchTag, isEnable);
        // 条件追加ボタン
        msButtonsView.setButtonEnabled(ButtonsView.Tag.conditionTag, isEnable);
        // クリアボタン
        msButtonsView.setButtonEnabled(ButtonsView.Tag.clearTag, isEnable);
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ActivityRequestCode.REQ_SEARCH:
                // 遷移元で処理
                if (resultCode == RESULT_OK) {
                    // The returned Intent must carry the DTO under its canonical class name as
                    // key, and data must be non-null whenever the result is RESULT_OK.
                    onSearchResult(
                            (PropertyListRequestDto) data.getParcelableExtra(
                            PropertyListRequestDto.class.getCanonicalName()));
                }
                break;
            case ActivityRequestCode.REQUEST_MASTER_LOAD:
                // The result codes 200 and 403 are compared directly instead of RESULT_OK. Any
                // other result leaves the screen without a map and with no dialog.
                if (resultCode == 200) {
                    setUpRailwayMap();
                } else if (resultCode == 403) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSelectedCountChanged(int count) {
        // A count of 0 disables every button, counts 1 through 50 enable them, and 51 shows the
        // alert and leaves the buttons as they were.
        if (1 > count) {
            // 選択ゼロなのでボタン無効化
            buttonsView.setButtonEnabled(ButtonsView.Tag.searchTag, false);
            buttonsView.setButtonEnabled(ButtonsView.Tag.conditionTag, false);
            buttonsView.setButtonEnabled(ButtonsView.Tag.clearTag, false);
            // 賃貸スタイルの場合
            searchButton.setEnabled(false);
            conditionButton.setEnabled(false);
            clearButton.setEnabled(false);
            // CHECKSTYLE:OFF
            setButtonsEnabled(false);
        } else if (50 < count) {
            // 50個を超えて選択されたのでアラートを表示
            final String dialogTitle = getString(
                    R.string.msg_common_railwaymapbase_title);
            final String dialogMessage = getString(
                    R.string.msg_common_railwaymapbase_selected_max);
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert",
                    dialogTitle, dialogMessage);
        } else {
            // 選択されたのでボタン有効化
            buttonsView.setButtonEnabled(ButtonsView.Tag.searchTag, true);
            buttonsView.setButtonEnabled(ButtonsView.Tag.conditionTag, true);
            buttonsView.setButtonEnabled(ButtonsView.Tag.clearTag, true);
            // 賃貸スタイルの場合
            searchButton.setEnabled(true);
            conditionButton.setEnabled(true);
            clearButton.setEnabled(true);
            // CHECKSTYLE:OFF
            setButtonsEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {

        // タグを取得
        final String tag = (String) view.getTag();

        // 検索・条件追加ボタン
        if (ButtonsView.Tag.searchTag.equals(tag)
                || ButtonsView.Tag.conditionTag.equals(tag)) {
            // The selected station codes come from the map view. A null or empty selection makes
            // both buttons do nothing.
            List<String> checkedStationCircles = railwayMapView.getSelected();
            if (checkedStationCircles == null || checkedStationCircles.isEmpty()) {
                return;
            }

            // 駅情報を取得
            EnsenEkiMasterDao ensDao = new EnsenEkiMasterDao(
                    getApplicationContext());
            DaoUtil.QueryParam param = ensDao.newQueryParam();
            // Builds a quoted, comma-separated list. For selections a and b the clause becomes
            // eki_cd IN ('a','b').
            StringBuilder eki_cds = new StringBuilder("'" + checkedStationCircles.get(0) + "'");
            for (int i = 1; i < checkedStationCircles.size(); i++) {
                eki_cds.append(",'" + checkedStationCircles.get(i) + "'");
            }
            param.whereClause = "eki_cd IN (" + eki_cds.toString() + ")";
            ArrayList<EnsenEkiMasterDto> ensens = DaoUtil.queryList(param);
            ArrayList<EnsenEkiMasterDto> totalEnsens = new ArrayList<>();

            // CHECKSTYLE:OFF
            outerIndex1: for (EnsenEkiMasterDto eki : ensens) {
                for (EnsenEkiMasterDto dto : totalEnsens) {
                    if (eki.ensHomenCd.equals(dto.ensHomenCd)) {
                        // 路線がすでに追加されているので何もしない
                        continue outerIndex1;
                    }
                }

                // ユニークな路線なので追加
                totalEnsens.add(eki);
            }

            // Only exactly one distinct route continues. No matching rows (size 0), or stations on
            // two or more routes, show the error alert instead.
            if (totalEnsens.size() == 1) {
                param = ensDao.newQueryParam();
                eki_cds = new StringBuilder("'" + checkedStationCircles.get(0) + "'");
                for (int i = 1; i < checkedStationCircles.size(); i++) {
                    eki_cds.append(",'" + checkedStationCircles.get(i) + "'");
                }
                param.whereClause = "eki_cd IN (" + eki_cds.toString() + ")";
                // The query repeats with the same clause plus a sort, so the stations passed on
                // follow ensen_disp_seq order.
                param.sortOrder = "ensen_disp_seq ASC";

                // 駅情報を取得(単一路線選択時のみ必ずソートされた状態で取得)
                ensens = DaoUtil.queryList(param);
                totalEnsens = new ArrayList<>();

                // CHECKSTYLE:OFF
                outerIndex2: for (EnsenEkiMasterDto eki : ensens) {
                    for (EnsenEkiMasterDto dto : totalEnsens) {
                        if (eki.ekiCd.equals(dto.ekiCd)) {
                            // 駅がすでに追加されているので何もしない
                            continue outerIndex2;
                        }
                    }

                    // ユニークな駅なので追加
                    totalEnsens.add(eki);
                }
                ArrayList<String> ensIds = new ArrayList<String>();
                for (EnsenEkiMasterDto dto : totalEnsens) {
                    // Each entry joins the line code and station code with a colon, in the sorted
                    // order built above.
                    ensIds.add(dto.ensenCd + ":" + dto.ekiCd);
                }

                if (ensIds.size() > 0) {
                    if (ButtonsView.Tag.searchTag.equals(tag)) {
                        // 新規検索
                        onSearchStations(ensIds);
                    } else {
                        // 条件追加検索
                        onAddConditionStations(ensIds);
                    }
                }
            } else {
                final String dialogTitle = getString(
                        R.string.msg_common_railwaymapbase_title);
                final String dialogMessage = getString(
                        R.string.msg_common_railwaymapbase_todofuken_error);
                DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert",
                        dialogTitle, dialogMessage);
            }

        } else if (ButtonsView.Tag.clearTag.equals(tag)) {
            // 選択クリア
            railwayMapView.clearSeleted();
        }
    }

    @Override
    public final void onDialogCancel(String dialogTag) {
        // Cancelling or declining the "confirm" dialog closes the screen, because it cannot work
        // without map images.
        if ("confirm".equals(dialogTag)) {
            finish();
        }
    }

    @Override
    public final void onDialogPositive(String dialogTag) {
        if ("confirm".equals(dialogTag)) {
            Intent intent = new Intent(this, MasterUpdateActivity.class);
            // Both flags are passed to MasterUpdateActivity, and its result comes back under
            // REQUEST_MASTER_LOAD.
            intent.putExtra("skipMasterCheck", true);
            intent.putExtra("extraForceAssetLoad", true);
            startActivityForResult(intent, ActivityRequestCode.REQUEST_MASTER_LOAD);
        }
    }

    @Override
    public final void onDialogNegative(String dialogTag) {
        if ("confirm".equals(dialogTag)) {
            finish();
        }
    }

    /**
     * Acknowledging an "alert" dialog needs no action, so the screen and the selection stay as
     * they are.
     */
    @Override
    public final void onPositiveClick(String dialogTag) {
    }

    @Override
    public final void onCancelled2(String dialogTag) {
    }
}
