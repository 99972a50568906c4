/*
 * A horizontal RecyclerView that turns a property-list API response into a browsing-history slider
 * and updates the stored history. HistoryLoadCallback keeps its own copy of the requested project
 * codes. On success it gathers the response items whose code matches one of them, sets a flag on
 * stored history rows whose codes had no match, then binds at most 20 matches or reports that
 * there were none. Each outcome clears pendingRequest and calls onLoadFinished, which receives
 * true only when items were bound. Detaching from the window cancels whatever request is pending.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import store.BaibaiHistoryStore;

import common.ApiRequest;

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import helper.RequestCanceller;

import collection.ListUtils;

import adapter.HistoryAdapter;

public class BuyHistorySlideView extends RecyclerView implements HistoryAdapter.HistoryItemCallback {

    public static interface HistoryListener {
        void onItemSelected(String projectCd, String projectNm);
        void onLoadFinished(boolean loaded);
    }

    public Context context;
    /**
     * The request in flight, if any; each callback outcome clears it, and detaching cancels it.
     */
    public ApiRequest<PropertyListResponseDto> pendingRequest;
    public HistoryListener actionListener;

    public BuyHistorySlideView(Context context) {
        this(context, null);
    }

    public BuyHistorySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        final LinearLayoutManager layoutMgr = new LinearLayoutManager(context);
        layoutMgr.u1(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutMgr);
    }

    public void setActionListener(HistoryListener listener) {
        this.actionListener = listener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RequestCanceller.cancel(pendingRequest);
    }

    public final class HistoryLoadCallback implements ApiRequest.ApiCallback {

        public ArrayList projectCds;

        public HistoryLoadCallback(List<String> pjCds) {
            // The codes are copied, so later changes to the caller's list do not affect the
            // matching.
            projectCds = new ArrayList<String>();
            projectCds.addAll(pjCds);
        }

        @Override
        public final void onSuccess(Object result) {
            PropertyListResponseDto response = (PropertyListResponseDto) result;
            pendingRequest = null;

            // APIから取得した物件情報のうち、指定した物件コードに一致するものを集める
            ArrayList<PropertyListResponseDto.Item> contractedItems = new ArrayList<PropertyListResponseDto.Item>();
            // The result follows the order of the requested codes, not of the response. Every
            // match is added, so codes A, A with one A item yield two entries.
            for (String anyProjectCd : (ArrayList<String>) projectCds) {
                for (final PropertyListResponseDto.Item item : response.item) {
                    if (item.projectCd.equals(anyProjectCd)) {
                        contractedItems.add(item);
                    }
                }
            }

            // projectCdsのうち、APIから取得した物件情報に含まれないものは成約済みとしてローカルDBに保存する
            final BaibaiHistoryStore store = new BaibaiHistoryStore(context);

            // A code with no matching item gets contractFlg "1" on its stored row, which is then
            // saved; a code with no stored row is skipped.
            for (String pjCd : (ArrayList<String>) projectCds) {
                boolean contained = false;
                for (PropertyListResponseDto.Item item : contractedItems) {
                    if (pjCd.equals(item.projectCd)) {
                        contained = true;
                        break;
                    }
                }
                // 成約フラグを更新
                if (!contained) {
                    final BaibaiHistoryDto dto = store.findByProjectCd(pjCd);
                    if (dto != null) {
                        dto.contractFlg = "1";
                        store.save(dto);
                    }
                }
            }

            // 閲覧履歴リストスライダーをバインドする（最大20件）
            if (ListUtils.isEmpty(contractedItems)) {
                if (actionListener != null) {
                    actionListener.onLoadFinished(false);
                }
                return;
            }
            setVisibility(VISIBLE);
            final int maxCount = 20;
            // Example: 35 matches bind the first 20, and 7 matches bind all 7.
            final int w = Math.min(contractedItems.size(), maxCount);
            HistoryAdapter adapter = new HistoryAdapter(
                    context, contractedItems.subList(0, w), BuyHistorySlideView.this);
            setAdapter(adapter);

            if (actionListener != null) {
                actionListener.onLoadFinished(true);
            }
        }

        @Override
        public final void onCancel() {
            // A cancel is reported as a load with no items.
            pendingRequest = null;

            if (actionListener != null) {
                actionListener.onLoadFinished(false);
            }
        }

        @Override
        public final void onError(int hCode, int exCode) {
            // The error codes are not used here; an error is reported the same way as a cancel.
            pendingRequest = null;

            if (actionListener != null) {
                actionListener.onLoadFinished(false);
            }
        }
    }
}
