/*
 * Shows recently viewed purchase properties in a horizontal list by checking the stored viewing
 * history against a property-list web API. loadRecentProperties filters the stored history into
 * project codes and starts one request. Its PropertyListCallback puts the results in history
 * order, marks codes the API no longer returns as contracted in the database, and sets an adapter
 * of at most twenty entries. apiTask is shared by the load method, the callback and
 * onDetachedFromWindow: it blocks a second load while a request is running, is cleared by every
 * callback outcome and is cancelled when the view leaves the window. Results and row taps go to
 * the ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyHistorySlideAdapter;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

public class BuyHistorySlideView extends RecyclerView implements BuyHistorySlideAdapter.ActionListener {
	/** 表示フラグ */
	public	Boolean				showFlag	= false;

	/** アクションリスナー */
	public ActionListener		actionListener;

	/** WebAPIタスク */
	public ApiTask		apiTask;

	/**
	 * Kept for the database access and API calls made after construction, including those made
	 * from the callback.
	 */
	public Context context = null;

	public interface ActionListener {
		void onHistoryClick(String projectCode, String type);
		/**
		 * successed is true only when an adapter with at least one entry has been set.
		 */
		void onLoaded(boolean successed);
	}
	
	/**
	 * コンストラクタ
	 * @param context
	 */
    public BuyHistorySlideView(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ
     * @param context
     * @param attrs
     */
    public BuyHistorySlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Items scroll horizontally; a RecyclerView without a layout manager lays out no children.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(mLayoutManager);
    }

    @Override
    public final void onListItemClick(String projectCode, String type){
        if (actionListener != null) {
        	actionListener.onHistoryClick(projectCode, type);
        }
    }

	@Override
    public final void onDetachedFromWindow() {
        // Any running request is passed to TaskUtil.cancel once the view is detached.
        super.onDetachedFromWindow();
        
        // タスクのキャンセル
        TaskUtil.cancel(apiTask);
    }

    /**
     * アクションリスナーを設定
     *
     * @param actionListener アクションリスナー
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 最近見た物件情報 表示用読み込み
     */
    public final void loadRecentProperties() {
        // Does nothing while a request is in flight, so repeated calls before a callback arrives
        // start only one request.
        if (apiTask == null) {
            // DBから取得した最近見た物件を取得
            ArrayList<HistoryDto> baibaiList = HistoryUtil.loadHistoryList(16, context);
            
            // 見た目上削除される物件は省く
            ArrayList<String> list = new ArrayList<String>();
            
            for (HistoryDto history : baibaiList) {
                // Each history entry is cast to BaibaiHistoryDto; an entry of another type would
                // throw here.
                BaibaiHistoryDto dto = (BaibaiHistoryDto) history;
                // Skips entries whose shubetsu is "010", entries for which isFrk() is true and
                // entries already flagged as contracted, so none of them are requested.
                if (!dto.shubetsu.equals("010")
                        && !dto.isFrk()
                        && !"1".equals(dto.contractFlg) // 契約済み
                        ) {
                    list.add(dto.projectCd);
                }
            }

            // 追加できるものがなければ終了
            if (ArrayUtil.isNullOrEmpty(list)) {
                // 最近見た物件が無い旨を親に通知
                if (actionListener != null) {
                    // No request is made when nothing passes the filter; the listener is told of
                    // the failure straight away.
                    actionListener.onLoaded(false);
                }
                return;
            }

            // API引数作成
            PropertyListRequestDto reqDto = new PropertyListRequestDto();
            
            // Codes are sent in history order; the type list, gik, page and count are fixed
            // request parameters.
            reqDto.projectCd.addAll(list);
            reqDto.type = new ArrayList<String>();
            reqDto.type.add("011");
            reqDto.type.add("020");
            reqDto.type.add("021");
            reqDto.type.add("030");
            reqDto.gik = "1";
            reqDto.page = "1";
            reqDto.count = "50";

            // The callback gets its own copy of the codes, which it uses to restore history order
            // and to find codes missing from the response.
            apiTask = RentBuyApi.PropertyList.createPropertyListTask(context, new PropertyListCallback(list), reqDto.toParam());
        }
    }

    public class PropertyListCallback implements ApiTask.Callback<PropertyListResponseDto> {
        public final ArrayList<String> projectCodes = new ArrayList<String>();

        public PropertyListCallback(ArrayList<String> projectCodes) {
            this.projectCodes.addAll(projectCodes);
        }

        @Override
        public final void onCancelled() {
            // Clearing apiTask first lets a later loadRecentProperties call start a new request;
            // each of the three outcomes does this.
            apiTask = null;
            // 「最近見た物件」が取得できなかった事を伝える
            if (actionListener != null) {
                actionListener.onLoaded(false);
            }
        }

        @Override
        public final void onError(int errorTitleId, int errorMessageId) {
            apiTask = null;
            // 「最近見た物件」が取得できなかった事を伝える
            if (actionListener != null) {
                actionListener.onLoaded(false);
            }
        }

        @Override
        public final void onSuccess(PropertyListResponseDto dto) {
            apiTask = null;
            // 履歴の順序通りに並べる
            ArrayList<PropertyListResponseDto.Item> items = new ArrayList<PropertyListResponseDto.Item>();
            // Rebuilds the response in history order: for codes A, B, C and a response of C, A the
            // list becomes A, C. A code matched by several response items adds each of them.
            for (String projectCode : projectCodes) {
                for (PropertyListResponseDto.Item item : dto.item) {
                    if (!item.projectCd.equals(projectCode)) {
                        continue;
                    }
                    items.add(item);
                }
            }

            // 一致しないものがあれば契約済に
            BaibaiHistoryDao dao = new BaibaiHistoryDao(context);
            // Continuing the example, B has no match, so its stored history row gets contractFlg
            // "1" and the next load filters it out. Codes with no stored row are skipped.
            for (String projectCode : projectCodes) {
                boolean found = false;
                for (PropertyListResponseDto.Item item : items) {
                    if (!projectCode.equals(item.projectCd)) {
                        continue;
                    }
                    found = true;
                    break;
                }

                if (!found) {
                    BaibaiHistoryDto source = dao.findByProjectCode(projectCode);
                    if (source != null) {
                        // 契約済み
                        source.contractFlg = "1";
                        dao.update(source);
                    }
                }
            }

            // 空のとき「最近見た物件」を取得できなかった事を伝える
            if (ArrayUtil.isNullOrEmpty(items)) {
                // The view's visibility is left unchanged on this path.
                if (actionListener != null) {
                    actionListener.onLoaded(false);
                }

                return;
            }
            
            // リストの表示
            BuyHistorySlideView.this.setVisibility(View.VISIBLE);
            
            // 履歴の表示は20件までに
            int max = Math.min(items.size(), 20);
            
            // Only the first twenty ordered items are shown, so 25 matches become positions 0 to
            // 19. showFlag is read here, so changing it later does not affect this adapter.
            setAdapter(new BuyHistorySlideAdapter(context, items.subList(0, max), BuyHistorySlideView.this, showFlag));

            if (actionListener != null) {
                // Called only after the adapter has been set.
                actionListener.onLoaded(true);
            }
        }
    }
}
