/*
 * Draws a grid of rooms by floor and by layout column for one project, and lets the user pick a
 * layout group, filter rooms and tap a room for details. onCreate sends a detail request, and
 * RoomMapApiCallback stores the response and calls showRoomMap. showRoomMap builds the canvas,
 * rulers and background on the UI thread, then builds the room and common-area views on a worker
 * thread and posts them back in batches. Room colours come from shared state: selectedType, filter
 * and each piece's status. applyAllRoomStyles recomputes them whenever a dialog reports a change
 * or a room is tapped. Beacons are sent for the page view, room taps and balloon links.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import analytics.IntentExtras;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiClient;
import api.ApiRequest;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import collection.ListUtils;

import common.DimensionUtil;
import common.StringUtils;

import dialog.ActionDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.TutorialDialogFragment;

import intent.ResponseValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsRoomMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.BalloonInfo;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.LayoutGroup;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.RoomMapInfo;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.RoomMapInfo.Floor;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.RoomMapInfo.Layout;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto.RoomMapInfo.Layout.Piece;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.ui.buy.ZoomLayout;

import roommap.BalloonDialogFragment;
import roommap.ConditionDialogFragment;
import roommap.LayoutGroupDialogFragment;

import util.ArrayUtils;
import util.DialogHelper;
import util.PreferenceHelper;
import util.RequestCanceller;
import util.ToastHelper;

/**
 * Listens to its own buttons and clickable room views, and to each dialog it opens, so every user
 * choice returns through the interface methods below.
 */
public class MsRoomMapActivity extends BaseActivity
        implements View.OnClickListener, ConfirmDialogFragment.ConfirmDialogListener, ActionDialogFragment.ActionDialogListener, ZoomLayout.OnLayoutChangedListener, LayoutGroupDialogFragment.Listener, ConditionDialogFragment.Listener, BalloonDialogFragment.Listener {

    /**
     * Read from the intent in onCreate; its nested detail DTO supplies the project code used for
     * the request and for every beacon.
     */
    public MsRoomMapParamDto paramDto;
    /**
     * Set only by a successful response that has at least one room map; onClick and
     * onLayoutGroupSelected read it without a null check.
     */
    public MsDetailResponseDto detailResponse;
    /**
     * The room map currently drawn; it starts as the response's first entry and changes only in
     * onLayoutGroupSelected.
     */
    public RoomMapInfo selectedRoomMap;
    /**
     * Passed on unchanged to the intent built in onBalloonLinkClicked.
     */
    public String propertyListResponseString;

    public LayoutInflater inflater;
    public ZoomLayout zoomLayout;
    /**
     * Recreated by every showRoomMap call; pieces are placed inside it by margins, and the style
     * and scroll methods walk its children.
     */
    public FrameLayout contentLayout;
    public LinearLayout rulerXLayout;
    public LinearLayout rulerYLayout;
    /**
     * Pixel size of one grid unit, with every piece position and size measured in these units;
     * e.g. at density 2.0 a unit is 240px wide, so a piece of width 1.5 is 360px.
     */
    public int unitWidthPx;
    public int unitHeightPx;

    /**
     * Non-null while a request is pending; each callback path sets it back to null, and onDestroy
     * cancels whatever is left.
     */
    public ApiRequest<MsDetailResponseDto> apiRequest;
    /**
     * Conditions from the condition dialog; empty lists and a null type mean no condition, and
     * rooms that meet all set conditions get the MATCH style.
     */
    public RoomMapFilter filter = new RoomMapFilter();
    /**
     * Read only when room views are created; it is reset to false when another layout group is
     * selected.
     */
    public boolean collapsed = false;
    /**
     * Madori type of the last tapped room that had balloon info; rooms with the same type get the
     * CURRENT style until onLayoutChanged clears it.
     */
    public String selectedType;

    /**
     * groups are compared with madori.group, subGroups with madori.sgroup and type with
     * madori.type in isMatchingFilter.
     */
    public static final class RoomMapFilter {
        public List<String> groups = new ArrayList<String>();
        public List<String> subGroups = new ArrayList<String>();
        public String type;
    }

    /**
     * Backgrounds and text colours that applyRoomStyle puts on one room; the four constants stand
     * for disabled, current, matching and normal rooms.
     */
    public static final class RoomStyle {

        public int headBackground;
        public int bodyBackground;
        public int typeTextColor;
        public int areaTextColor;
        /**
         * Only one of these two is used per room, chosen by whether that room's head text is
         * visible.
         */
        public int simpleWithHeadBackground;
        public int simpleNoHeadBackground;

        public RoomStyle(int headBackground,
                  int bodyBackground,
                  int typeTextColor,
                  int areaTextColor,
                  int simpleWithHeadBackground,
                  int simpleNoHeadBackground) {
            this.headBackground = headBackground;
            this.bodyBackground = bodyBackground;
            this.typeTextColor = typeTextColor;
            this.areaTextColor = areaTextColor;
            this.simpleWithHeadBackground = simpleWithHeadBackground;
            this.simpleNoHeadBackground = simpleNoHeadBackground;
        }

        public static final RoomStyle NORMAL = new RoomStyle(
                R.drawable.shape_buy_detail_msroommap_room_head_normal_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_normal_layout,
                0xFFF37E00,
                0xFF666666,
                R.drawable.room_normal,
                R.drawable.room_normal_noheader
        );

        public static final RoomStyle MATCH = new RoomStyle(
                R.drawable.shape_buy_detail_msroommap_room_head_match_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_match_layout,
                0xFF0E88AA,
                0xFF666666,
                R.drawable.room_match,
                R.drawable.room_match_noheader
        );

        public static final RoomStyle CURRENT = new RoomStyle(
                R.drawable.shape_buy_detail_msroommap_room_head_current_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_current_layout,
                0xFFFFFFFF,
                0xFFFFFFFF,
                R.drawable.room_current,
                R.drawable.room_current_noheader
        );

        public static final RoomStyle DISABLED = new RoomStyle(
                R.drawable.shape_buy_detail_msroommap_room_head_disable_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_disable_layout,
                0xFFB2B2B2,
                0xFFB2B2B2,
                R.drawable.room_disable,
                R.drawable.room_disable_noheader
        );

    }

    /**
     * Child views of one inflated room, stored as a tag on the room view so that restyling does
     * not look them up again.
     */
    public static final class RoomViews {

        public ViewGroup simpleLayout;
        public ViewGroup contentLayout;

        public TextView headText;
        public TextView typeText;
        public TextView areaText;

    }

    /**
     * Pairs a piece with the summed width of the layout columns before it, because
     * piece.position.left is measured inside its own column; showHead is filled in only after all
     * pieces are sorted.
     */
    public static final class PieceItem {


        public PieceItem(Piece piece, float offset) {
            this.piece = piece;
            this.offset = offset;
            this.showHead = false;
        }

        public Piece piece;
        public float offset;
        public boolean showHead;

    }

    /**
     * Posted with runOnUiThread; views are added in list order, so in the FrameLayout each later
     * view is drawn above the earlier ones.
     */
    public static final class ViewBatchRunnable implements Runnable {

        public final ViewGroup parent;
        public final List<View> views;

        public ViewBatchRunnable(ViewGroup parent, List<View> views) {
            this.parent = parent;
            this.views = views;
        }

        @Override
        public final void run() {
            for (View view : views) {
                parent.addView(view);
            }
        }

    }

    /**
     * Every path dismisses the progress dialog tagged progressBack and clears apiRequest, so the
     * request is not cancelled a second time in onDestroy.
     */
    public final class RoomMapApiCallback implements ApiRequest.Callback {

        @Override
        public final void onSuccess(Object obj) {

            MsDetailResponseDto responseDto = (MsDetailResponseDto) obj;

            // プログレス削除
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            apiRequest = null;

            // 間取り情報0件
            if (ListUtils.isEmpty(responseDto.roomMapInfo)) {
                // The alert is tagged alertBack, and its result closes the screen through
                // onConfirmDialogResult or onActionDialogResult.
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "", getString(R.string.msg_common_communication_error_alert_dialog_body));
                return;
            }

            // 詳細レスポンスDTO
            detailResponse = responseDto;
            // Always starts from the first room map; the layout group passed in the intent only
            // seeds the filter.
            selectedRoomMap = detailResponse.roomMapInfo.get(0);

            // 画面表示
            findViewById(R.id.buy_detail_msroommap_progressbar).setVisibility(View.GONE);
            findViewById(R.id.buy_detail_msroommap_content_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.buy_detail_msroommap_zoom_layout).setVisibility(View.VISIBLE);
            showRoomMap();

            // 説明チュートリアル表示(前回表示から90日経過時)
            long tutorialShowedAt = PreferenceHelper.getLong(getApplicationContext(), "ms_room_map_tutrial_showed_at");
            // 7776000000 ms is 90 × 24 × 60 × 60 × 1000; the time is stored again right after the
            // dialog is shown, so the next tutorial appears only after another full span.
            if (System.currentTimeMillis() - tutorialShowedAt > 7776000000L) {
                Bundle bundle = new Bundle();
                bundle.putInt("img", R.drawable.bg_buy_detail_msroommap_tutrial);
                TutorialDialogFragment tutorialDialog = new TutorialDialogFragment();
                tutorialDialog.setArguments(bundle);
                DialogHelper.showDialog(getSupportFragmentManager(), tutorialDialog);
                PreferenceHelper.putLong(getApplicationContext(), "ms_room_map_tutrial_showed_at", System.currentTimeMillis());
            }

        }

        @Override
        public final void onCancel() {
            // Unlike onError, no alert is shown, so the screen stays on its progress bar.
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            apiRequest = null;
        }

        @Override
        public final void onError(int subCode, int errorCode) {
            // プログレス削除
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            apiRequest = null;
            // アラート(通信エラー)表示
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "", getString(R.string.msg_common_communication_error_alert_dialog_body));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_msroommap);

        inflater = getLayoutInflater();

        // IntentDto取得
        paramDto = (MsRoomMapParamDto) androidx.appcompat.widget.i_2.k(this, MsRoomMapParamDto.class);
        if (paramDto != null) {
            propertyListResponseString = paramDto.propertyListDetailResponseDtoString;
        }

        // Putting the incoming group into the filter makes its rooms use the MATCH style and makes
        // them the scroll target after the first draw.
        if (StringUtils.isNotEmpty(paramDto.roomLayoutGroup)) {
            filter.groups.add(paramDto.roomLayoutGroup);
        }

        // W120dp
        unitWidthPx = DimensionUtil.dpToPx(getApplicationContext(), 120);
        // H80dp
        unitHeightPx = DimensionUtil.dpToPx(getApplicationContext(), 80);

        findViewById(R.id.buy_detail_msroommap_layout_group_select_button).setOnClickListener(this);
        findViewById(R.id.buy_detail_msroommap_condition_button).setOnClickListener(this);
        findViewById(R.id.buy_detail_msroommap_wide_imageview).setOnClickListener(this);
        findViewById(R.id.buy_detail_msroommap_narrow_imageview).setOnClickListener(this);

        zoomLayout = (ZoomLayout) findViewById(R.id.buy_detail_msroommap_zoomlayout);
        zoomLayout.setOnLayoutChangedListener(this);

        // API実行
        String projectCd = paramDto.msDetailResponseDto.projectCd;
        // The guard keeps a second request from being sent while apiRequest still holds one.
        if (apiRequest == null) {
            // ローディング表示
            DialogHelper.showProgress(getSupportFragmentManager(), null, "progressBack");
            // パラメータ作成
            MsDetailRequestDto requestDto = new MsDetailRequestDto();
            requestDto.projectCd = projectCd;
            requestDto.items = "@room_map";
            // API実行
            apiRequest = ApiClient.Sender.send(this.getApplicationContext(), new RoomMapApiCallback(), requestDto.toParam());
        }

        // ビーコン送信
        IntentExtras extras;
        // Page-view beacon, with the project code as the NC item plus the room-map page extras.
        BeaconData beaconData = new BeaconData(getClass());

        // NC
        String projectCds = paramDto.msDetailResponseDto.projectCd;
        NcParam ncParam = new NcParam(projectCds);
        beaconData.items.add(ncParam);

        // 拡張パラメータ
        extras = IntentExtras.ROOM_MAP_PAGE.create();
        extras.setPage(this);
        extras.setScreen(this);
        beaconData.items.add(extras);

        BeaconTracker.trackView(this, beaconData, 0);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still pending; once a callback has run, apiRequest is already
        // null.
        RequestCanceller.cancel(apiRequest);
    }

    /**
     * Rebuilds the whole map for selectedRoomMap; the canvas must exist before the background and
     * pieces are added to it, and the background goes in first so rooms draw above it.
     */
    public final void showRoomMap() {
        // タイトル
        TextView titleText = (TextView) findViewById(R.id.buy_detail_msroommap_layout_group_select_button);
        ToastHelper.setText(titleText, selectedRoomMap.name);

        // Drops the previous canvas, so switching layout groups replaces the map instead of
        // stacking a second one.
        zoomLayout.removeAllViews();

        // コンテントLayout
        contentLayout = new FrameLayout(this);
        zoomLayout.addView(contentLayout);
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
        // The extra 0.2 units leave a 0.1-unit border on each side; e.g. totalwidth 5 with a 240px
        // unit gives 5.2 × 240 = 1248px.
        contentLayoutParams.width = (int) (unitWidthPx * (selectedRoomMap.totalwidth + 0.2F));
        contentLayoutParams.height = (int) (unitHeightPx * (selectedRoomMap.totalheight + 0.2F));
        contentLayout.setLayoutParams(contentLayoutParams);

        // 横軸Layout
        rulerXLayout = (LinearLayout) findViewById(R.id.buy_detail_msroommap_ruler_x_layout);
        rulerXLayout.removeAllViews();
        // Using the same padded total as the canvas lets the ruler cells line up with the canvas
        // columns.
        rulerXLayout.setWeightSum(selectedRoomMap.totalwidth + 0.2F);
        // One untitled 0.1-unit spacer placed at both ends matches the canvas border, and the two
        // spacers add up to the 0.2 in the weight sum.
        Layout emptyLayout = new Layout();
        emptyLayout.totalwidth = 0.1F;
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(emptyLayout);
        layouts.addAll(selectedRoomMap.layouts);
        layouts.add(emptyLayout);
        for (Layout layout : layouts) {
            TextView rulerXText = (TextView) inflater.inflate(R.layout.buy_detail_msroommap_ruler_x, rulerXLayout, false);
            rulerXText.setText(layout.title);
            LinearLayout.LayoutParams rulerXLayoutPrams = (LinearLayout.LayoutParams) rulerXText.getLayoutParams();
            // Each column label gets a weight equal to its layout's width in units, so label
            // widths scale with the columns.
            rulerXLayoutPrams.weight = layout.totalwidth;
            rulerXText.setLayoutParams(rulerXLayoutPrams);
            rulerXLayout.addView(rulerXText);
        }

        // 縦軸Layout
        rulerYLayout = (LinearLayout) findViewById(R.id.buy_detail_msroommap_ruler_y_layout);
        rulerYLayout.removeAllViews();
        rulerYLayout.setWeightSum(selectedRoomMap.totalheight + 0.2F);
        Floor emptyFloor = new Floor();
        emptyFloor.height = 0.1F;
        ArrayList<Floor> floors = new ArrayList<Floor>();
        floors.add(emptyFloor);
        floors.addAll(selectedRoomMap.floor);
        floors.add(emptyFloor);
        for (Floor floor : floors) {
            TextView rulerYText = (TextView) inflater.inflate(R.layout.buy_detail_msroommap_ruler_y, rulerYLayout, false);
            // Floor numbers map as "3" → "3F" and "-1" → "B1" (every "-" is replaced), and an
            // empty number, as in the spacers, shows nothing.
            String displayText = "";
            if (StringUtils.isEmpty(floor.no)) {
                displayText = "";
            } else if (floor.no.contains("-")) {
                displayText = floor.no.replace("-", "B");
            } else {
                displayText = floor.no + "F";
            }
            rulerYText.setText(displayText);
            LinearLayout.LayoutParams rulerYLayoutPrams = (LinearLayout.LayoutParams) rulerYText.getLayoutParams();
            rulerYLayoutPrams.weight = floor.height;
            rulerYLayout.addView(rulerYText);
        }

        // 部屋背景
        View background = new View(this);
        // The background fills exactly the grid area, pushed in by the 0.1-unit border on both
        // axes.
        background.setBackgroundColor(0xFFEBE5DD);
        contentLayout.addView(background);
        ViewGroup.MarginLayoutParams backgroundLayoutParams = (ViewGroup.MarginLayoutParams) background.getLayoutParams();
        backgroundLayoutParams.topMargin = (int) (unitHeightPx * 0.1F);
        backgroundLayoutParams.leftMargin = (int) (unitWidthPx * 0.1F);
        backgroundLayoutParams.width = (int) (unitWidthPx * selectedRoomMap.totalwidth);
        backgroundLayoutParams.height = (int) (unitHeightPx * selectedRoomMap.totalheight);
        background.setLayoutParams(backgroundLayoutParams);

        // Captured now so the worker adds views into this canvas even if a later showRoomMap call
        // replaces the contentLayout field.
        final FrameLayout batchParent = contentLayout;
        new Thread(new Runnable() {

            public final void run() {

                // Sorts pieces, decides which heads to show and builds their views off the UI
                // thread, then hands the views to the UI thread.
                List<Layout> layouts = selectedRoomMap.layouts;

                // 位置調整
                float offsetLeft = 0;
                List<PieceItem> normalItems = new ArrayList<PieceItem>();
                List<PieceItem> leftItems = new ArrayList<PieceItem>();
                List<PieceItem> rightItems = new ArrayList<PieceItem>();

                Map<String, Float> headTops = new HashMap<String, Float>();

                for (Layout layout : layouts) {
                    for (Piece piece : layout.pieces) {
                        // Division "2" pieces always go to the normal list, whatever their connect
                        // value, and their titles are never recorded as head positions.
                        if ("2".equals(piece.division)) {
                            normalItems.add(new PieceItem(piece, offsetLeft));
                            continue;
                        }
                        // 通常
                        if ("0".equals(piece.connect)) {
                            // Maps each title to the top of its connect-0 piece; if two such
                            // pieces share a title, the later one wins.
                            headTops.put(piece.title, piece.position.top);
                            normalItems.add(new PieceItem(piece, offsetLeft));
                            continue;
                        }
                        // 左下がり
                        if (ArrayUtils.isOneOf(piece.connect, "2", "1")) {
                            leftItems.add(new PieceItem(piece, offsetLeft));
                            continue;
                        }
                        // 右下がり
                        if (ArrayUtils.isOneOf(piece.connect, "4", "3")) {
                            rightItems.add(new PieceItem(piece, offsetLeft));
                            continue;
                        }
                    }
                    // Offsets add up across columns; e.g. with column widths 2 and 3, pieces in
                    // the third column get offset 5.
                    offsetLeft = offsetLeft + layout.totalwidth;
                }

                // Connected pieces are widened by 15dp in addRoom and overlap their neighbours, so
                // normal pieces are added last to draw on top of them.
                List<PieceItem> sortedPieces = new ArrayList<PieceItem>();
                sortedPieces.addAll(leftItems);
                sortedPieces.addAll(rightItems);
                sortedPieces.addAll(normalItems);

                // A head shows when the title is empty, or when the connect-0 piece with that
                // title has the same top; e.g. a connected "A" at top 2 beside a normal "A" at top
                // 2 shows its head, but at top 3 it does not.
                for (PieceItem pieceItem : sortedPieces) {
                    if (StringUtils.isEmpty(pieceItem.piece.title)) {
                        pieceItem.showHead = true;
                        continue;
                    }

                    Float headTop = headTops.get(pieceItem.piece.title);
                    if (headTop != null) {
                        if (Float.compare(headTop, pieceItem.piece.position.top) == 0) {
                            pieceItem.showHead = true;
                            continue;
                        }
                    }
                    pieceItem.showHead = false;
                }

                // 画面描画
                List<View> viewsForBatchAdding = new ArrayList<View>();
                for (PieceItem pieceItem : sortedPieces) {
                    // 間取り
                    if ("1".equals(pieceItem.piece.division)) {
                        final View roomView = addRoom(pieceItem.piece, pieceItem.offset, pieceItem.showHead);
                        applyRoomStyle(roomView);
                        viewsForBatchAdding.add(roomView);
                    }
                    // その他情報
                    else {
                        View commonArea = addCommonArea(pieceItem.piece, pieceItem.offset);
                        viewsForBatchAdding.add(commonArea);
                    }
                    //　50件を超えたら画面に描画を行う
                    if (viewsForBatchAdding.size() > 50) {
                        runOnUiThread(new ViewBatchRunnable(batchParent, viewsForBatchAdding));
                        viewsForBatchAdding = new ArrayList<View>();
                    }
                }

                // 描画残り
                if (viewsForBatchAdding.size() > 0) {
                    runOnUiThread(new ViewBatchRunnable(batchParent, viewsForBatchAdding));
                }

                // Posted after every batch, so it runs once all views are added, because
                // runOnUiThread from a worker thread queues its runnables in order.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        applyAllRoomStyles();
                        scrollToSelectedRoom();
                    }
                });
            }

            /*
             * 間取り
             */
            private View addRoom(final Piece piece, float offsetLeft, boolean showHeader) {
                // 間取りview登録
                View contentLayout = inflater.inflate(R.layout.buy_detail_msroommap_room, MsRoomMapActivity.this.contentLayout, false);
                // The plain tag holds the piece for styling and clicks; the keyed tag holds the
                // absolute grid position (left + offset, top) in units, which scrollToSelectedRoom
                // compares.
                contentLayout.setTag(piece);
                contentLayout.setTag(R.id.buy_detail_msroommap_room_simple_layout, new float[]{(piece.position.left + offsetLeft), piece.position.top});
                // Only status "1" rooms are clickable; status "0" rooms are shown with the
                // DISABLED style.
                if ("1".equals(piece.status)) {
                    contentLayout.setOnClickListener(MsRoomMapActivity.this);
                }

                // 外観設定
                ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                // The 0.1 added here matches the background border; e.g. top 2 with a 160px unit
                // gives a margin of 2.1 × 160 = 336px.
                contentLayoutParams.topMargin = (int) (unitHeightPx * (piece.position.top + 0.1F));
                contentLayoutParams.leftMargin = (int) (unitWidthPx * (piece.position.left + offsetLeft + 0.1F));
                contentLayoutParams.width = (int) (unitWidthPx * piece.position.width);
                contentLayoutParams.height = (int) (unitHeightPx * piece.position.height);

                // 接続情報が「1」～「4」の間取りは幅を15dp広げる
                int margin = DimensionUtil.dpToPx(getApplicationContext(), 15);
                if ("1".equals(piece.connect)) {
                    // 右側に広げる
                    contentLayoutParams.width = contentLayoutParams.width + margin;
                } else if ("2".equals(piece.connect)) {
                    // 左側に広げる
                    contentLayoutParams.leftMargin = contentLayoutParams.leftMargin - margin;
                    contentLayoutParams.width = contentLayoutParams.width + margin;
                } else if ("3".equals(piece.connect)) {
                    // 右側に広げる
                    contentLayoutParams.width = contentLayoutParams.width + margin;
                } else if ("4".equals(piece.connect)) {
                    // 左側に広げる
                    contentLayoutParams.leftMargin = contentLayoutParams.leftMargin - margin;
                    contentLayoutParams.width = contentLayoutParams.width + margin;
                }

                contentLayout.setLayoutParams(contentLayoutParams);

                // 間取りviews登録
                RoomViews roomViews = new RoomViews();
                roomViews.simpleLayout = (ViewGroup) contentLayout.findViewById(R.id.buy_detail_msroommap_room_simple_layout);
                roomViews.contentLayout = (ViewGroup) contentLayout.findViewById(R.id.buy_detail_msroommap_room_content_layout);
                roomViews.headText = (TextView) contentLayout.findViewById(R.id.buy_detail_msroommap_room_head_textview);
                roomViews.typeText = (TextView) contentLayout.findViewById(R.id.buy_detail_msroommap_room_type_textview);
                roomViews.areaText = (TextView) contentLayout.findViewById(R.id.buy_detail_msroommap_room_occupied_area_textview);
                // Stored under the room_layout id so applyRoomStyle can find these child views
                // again.
                contentLayout.setTag(R.id.buy_detail_msroommap_room_layout, roomViews);

                // 折りたたみ適用
                if (collapsed) {
                    roomViews.simpleLayout.setVisibility(View.VISIBLE);
                    roomViews.contentLayout.setVisibility(View.INVISIBLE);
                }

                // 見出し
                if (showHeader) {
                    if ("0".equals(piece.connect)) {
                        ToastHelper.setText(roomViews.headText, piece.title);
                    }
                } else {
                    // Hiding the head also decides which simple background applyRoomStyle picks.
                    roomViews.headText.setVisibility(View.GONE);
                }

                // 間取タイプ
                if ("0".equals(piece.connect)) {
                    roomViews.typeText.setText(piece.madori.type);
                }

                // 占有面積
                if ("0".equals(piece.connect)) {
                    // Shows "-" when the area value is empty; otherwise the value is formatted
                    // with the square-metre label string.
                    roomViews.areaText.setText(StringUtils.isNotEmpty(piece.madori.s) ? getString(R.string.label_common_buy_m2, piece.madori.s) : "-");
                }

                return contentLayout;
            }

            /*
             * その他情報
             */
            private View addCommonArea(final Piece piece, float offsetLeft) {
                // Common areas get no piece tag, so applyRoomStyle skips them, isMatchingFilter
                // returns false for them and they are never clickable.
                View contentLayout = inflater.inflate(R.layout.buy_detail_msroommap_common_area, MsRoomMapActivity.this.contentLayout, false);

                ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.topMargin = (int) (unitHeightPx * (piece.position.top + 0.1F));
                contentLayoutParams.leftMargin = (int) (unitWidthPx * (piece.position.left + offsetLeft + 0.1F));
                contentLayoutParams.width = (int) (unitWidthPx * piece.position.width);
                contentLayoutParams.height = (int) (unitHeightPx * piece.position.height);
                contentLayout.setLayoutParams(contentLayoutParams);

                return contentLayout;
            }

        }).start();

        // ズーム倍率設定
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            public final void run() {
                zoomLayout.offsetX = 0;
                zoomLayout.offsetY = 0;
                if (zoomLayout.content != null) {

                    // 0.5倍で表示
                    zoomLayout.scale = .5f;
                    zoomLayout.refresh();

                    // アニメーションstart
                    int x = 0;
                    // x stays 0, so only the vertical position moves; both values are multiplied
                    // by the 0.5 scale before the animation starts.
                    int y = -zoomLayout.scrollY + 2 * zoomLayout.paddingY;
                    if (!zoomLayout.animating) {
                        ZoomLayout.ScrollAnimation.start(zoomLayout.new ScrollAnimation(x * zoomLayout.scale, y * zoomLayout.scale, false));
                    }
                }
            }

        }, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_detail_msroommap_layout_group_select_button) {
            ArrayList<LayoutGroup> layoutGroups = new ArrayList<LayoutGroup>();
            // Copied into an ArrayList because putParcelableArrayList takes only that type.
            layoutGroups.addAll(detailResponse.layoutGroupList);

            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", detailResponse.toShikichiHaichizuGazoUrl);
            bundle.putString("caption", detailResponse.toShikichiHaichizuGazoCaption);
            bundle.putParcelableArrayList("layoutGroups", layoutGroups);
            bundle.putString("layoutGroupId", selectedRoomMap.layoutGroupId);
            LayoutGroupDialogFragment layoutGroupDialog = new LayoutGroupDialogFragment();
            layoutGroupDialog.setArguments(bundle);
            DialogHelper.showDialog(getSupportFragmentManager(), layoutGroupDialog);

        } else if (v.getId() == R.id.buy_detail_msroommap_condition_button) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("layoutGroup", selectedRoomMap);
            // A list is passed only when it is an ArrayList; if a dialog hands back another List
            // type, that key is left out of the bundle.
            if (filter.subGroups instanceof ArrayList) {
                bundle.putStringArrayList("areas", (ArrayList<String>) filter.subGroups);
            }
            if (filter.groups instanceof ArrayList) {
                bundle.putStringArrayList("roomLayotus", (ArrayList<String>) filter.groups);
            }
            bundle.putString("type", filter.type);
            ConditionDialogFragment conditionDialog = new ConditionDialogFragment();
            conditionDialog.setArguments(bundle);
            DialogHelper.showDialog(getSupportFragmentManager(), conditionDialog);

        } else if (v.getId() == R.id.buy_detail_msroommap_room_layout) {

            // The tag is the piece set in addRoom; only status "1" rooms have this click listener.
            Piece piece = (Piece) v.getTag();

            // ビーコン送信
            BeaconData beaconData = new BeaconData(getClass());

            // NC
            String projectCds = paramDto.msDetailResponseDto.projectCd;
            NcParam ncParam = new NcParam(projectCds);
            beaconData.items.add(ncParam);

            // 拡張パラメータ
            IntentExtras extras = IntentExtras.ROOM_MAP.create();
            extras.setAnalyticsItem("001", piece.madori.id, piece.title);
            extras.setScreen(this);
            beaconData.items.add(extras);

            BeaconTracker.trackEvent(this, "RoomMap", beaconData, 0);

            // 吹き出し表示
            for (BalloonInfo balloonInfo : detailResponse.balloonInfo) {
                if (TextUtils.equals(piece.madori.id, balloonInfo.madoriId)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("balloonInfo", balloonInfo);
                    bundle.putString("roomTitle", piece.title);
                    BalloonDialogFragment balloonDialog = new BalloonDialogFragment();
                    balloonDialog.setArguments(bundle);
                    DialogHelper.showDialog(getSupportFragmentManager(), balloonDialog);

                    // 選択状態変更
                    selectedType = piece.madori.type;
                    // Restyles every room, so all rooms of the tapped type turn CURRENT and the
                    // previous type loses it.
                    applyAllRoomStyles();
                    break;
                }
            }

        } else if (v.getId() == R.id.buy_detail_msroommap_wide_imageview) {
            // Zoom buttons step the scale up or down by one step through ZoomLayout.
            zoomLayout.zoomBy(1);

        } else if (v.getId() == R.id.buy_detail_msroommap_narrow_imageview) {
            zoomLayout.zoomBy(-1);

        }
    }

    @Override
    public final void onConfirmDialogResult(String tag) {
        // Confirming the alert closes the screen, since no map can be shown.
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onConditionsChanged(List<String> layoutGroups, List<String> areas, String type) {
        // The dialog's lists replace the current ones outright, and the view then scrolls to the
        // best matching room.
        filter.groups = layoutGroups;
        filter.subGroups = areas;
        filter.type = type;
        applyAllRoomStyles();
        scrollToSelectedRoom();
    }

    @Override
    public final void onLayoutChanged() {
        // Any layout change clears the tapped selection, so no room keeps the CURRENT style.
        selectedType = null;
        applyAllRoomStyles();
    }

    @Override
    public final void onBalloonLinkClicked(BalloonInfo balloonInfo, String title) {
        // Opens the screen for the balloon's madori id first, then sends the balloon-link beacon.
        startActivity(ResponseValidator.createIntent(this, paramDto.msDetailResponseDto, paramDto.msQuickVisitInfoResponseDto, propertyListResponseString, balloonInfo.madoriId));

        // ビーコン送信
        BeaconData beaconData = new BeaconData(getClass());

        // NC
        String projectCds = paramDto.msDetailResponseDto.projectCd;
        NcParam ncParam = new NcParam(projectCds);
        beaconData.items.add(ncParam);

        // 拡張パラメータ
        IntentExtras extras = IntentExtras.ROOM_MAP_BALLOON.create();
        extras.setAnalyticsItem("002", balloonInfo.madoriId, title);
        extras.setScreen(this);
        beaconData.items.add(extras);

        BeaconTracker.trackEvent(this, "RoomMapBalloon", beaconData, 0);
    }

    @Override
    public final void onActionDialogResult(String tag) {
        // Cancelling the progress dialog or closing the alert ends the screen.
        if ("progressBack".equals(tag) || "alertBack".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onLayoutGroupSelected(LayoutGroup selectedGroup) {
        // This local shadows the field, which is why the comparison below uses
        // this.selectedRoomMap.
        RoomMapInfo selectedRoomMap = null;
        for (RoomMapInfo roomMap : detailResponse.roomMapInfo) {
            if (TextUtils.equals(selectedGroup.layoutGroupId, roomMap.layoutGroupId)) {
                selectedRoomMap = roomMap;
                break;
            }
        }

        if (selectedRoomMap != null) {
            // Picking the group already shown does nothing, so the filter and collapsed state are
            // kept.
            if (!TextUtils.equals(selectedGroup.layoutGroupId, this.selectedRoomMap.layoutGroupId)) {
                // 選択状態変更
                filter.groups.clear();
                filter.subGroups.clear();
                filter.type = null;
                collapsed = false;

                // 変更
                this.selectedRoomMap = selectedRoomMap;
                showRoomMap();
            }
        }

    }

    /**
     * Children include the background and common areas; they carry no piece tag, so applyRoomStyle
     * returns early for them.
     */
    public final void applyAllRoomStyles() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            applyRoomStyle(contentLayout.getChildAt(i));
        }
    }

    public final void applyRoomStyle(View contentLayout) {
        Piece piece = (Piece) contentLayout.getTag();

        // 未設定
        if (piece == null) {
            return;
        }

        // 状態
        RoomStyle style;
        // Priority is DISABLED for status "0", then CURRENT for the tapped type, then MATCH, then
        // NORMAL; e.g. a status "1" room of the tapped type that also matches the filter is
        // CURRENT.
        if ("0".equals(piece.status)) {
            style = RoomStyle.DISABLED;
        } else {
            if (TextUtils.equals(selectedType, piece.madori.type)) {
                style = RoomStyle.CURRENT;
            } else if (isMatchingFilter(piece)) {
                style = RoomStyle.MATCH;
            } else {
                style = RoomStyle.NORMAL;
            }
        }

        // テキスト情報適用
        RoomViews roomViews = (RoomViews) contentLayout.getTag(R.id.buy_detail_msroommap_room_layout);
        roomViews.contentLayout.setBackgroundResource(style.bodyBackground);
        roomViews.headText.setBackgroundResource(style.headBackground);
        roomViews.typeText.setTextColor(style.typeTextColor);
        roomViews.areaText.setTextColor(style.areaTextColor);
        // Must run after addRoom has set the head's visibility, because that visibility picks the
        // simple background.
        roomViews.simpleLayout.setBackgroundResource(roomViews.headText.getVisibility() == View.VISIBLE ? style.simpleWithHeadBackground : style.simpleNoHeadBackground);

    }

    /**
     * @param piece 間取り
     * @return 条件にマッチする場合true
     */
    public final boolean isMatchingFilter(Piece piece) {
        if (piece == null) {
            return false;
        }
        // 無条件
        if (filter.groups.size() == 0 && filter.subGroups.size() == 0 && filter.type == null) {
            return false;
        }
        // Each condition that is set must hold; e.g. groups ["A"] with no sub-groups and no type
        // matches every group-A piece, whatever its type.
        boolean result = (filter.groups.isEmpty() || filter.groups.contains(piece.madori.group))
                && (filter.subGroups.isEmpty() || filter.subGroups.contains(piece.madori.sgroup))
                && (filter.type == null || filter.type.equals(piece.madori.type));
        return result;
    }

    /**
     * Picks the matching room with the smallest left + top in grid units, with ties going to the
     * smaller left; e.g. (1, 2) and (2, 1) both sum to 3, so (1, 2) wins.
     */
    public final void scrollToSelectedRoom() {
        View willShowContentView = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View currentContentView = contentLayout.getChildAt(i);

            if (isMatchingFilter((Piece) currentContentView.getTag())) {
                if (willShowContentView == null) {
                    willShowContentView = currentContentView;
                } else {
                    // 左上をスクロールの見切れ近似値にし、左上に近い方を画面最上部に表示する
                    float[] currentContentViewTag = (float[]) currentContentView.getTag(R.id.buy_detail_msroommap_room_simple_layout);
                    float[] willShowContentViewTag = (float[]) willShowContentView.getTag(R.id.buy_detail_msroommap_room_simple_layout);

                    float currentDistance = Math.abs(currentContentViewTag[0] + currentContentViewTag[1]);
                    float willShowDistance = Math.abs(willShowContentViewTag[0] + willShowContentViewTag[1]);

                    if (currentDistance < willShowDistance) {
                        willShowContentView = currentContentView;
                    } else if (Float.compare(currentDistance, willShowDistance) == 0 && currentContentViewTag[0] < willShowContentViewTag[0]) {
                        willShowContentView = currentContentView;
                    }
                }
            }
        }

        // With no matching room, the view does not scroll.
        if (willShowContentView != null) {
            // スクロール表示
            int x = 0 - willShowContentView.getLeft();
            int y = 0 - willShowContentView.getTop();
            if (!zoomLayout.animating) {
                ZoomLayout.ScrollAnimation.start(zoomLayout.new ScrollAnimation(x * zoomLayout.scale, y * zoomLayout.scale, true));
            }
        }
    }

}
