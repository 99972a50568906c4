/*
 * Shows a paged list of properties for sale that is loaded from a web service. setRequestAndLoad
 * stores the search request, refreshes the condition header and builds the read-more footer, then
 * requestPropertyList asks for a page. PropertyListRequestCallback appends the returned items to
 * the adapter, rebuilds the list footers and reports counts to the host activity, which must
 * implement PropertyListListener. Later pages load when the read-more footer is tapped or the list
 * is scrolled past its end, and pendingRequest allows one request at a time. Selecting items
 * slides in a bottom bar whose inquiry button hands the selected items to the host.
 */
package jp.co.solnevan.android.suumo.fragment.buy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import f7.BaseFragment;

import ha.ApiClient;
import ha.ApiRequest;
import ha.ApiRequest.ApiCallback;
import ha.ApiRequest.Param2;

import i7.ItemCardMylistListener;
import i7.ItemCardMylistListener.CardListener;
import i7.ItemCardMylistListener.HeaderEntry;
import i7.ItemCardMylistListener.ItemEntry;
import i7.ItemCardMylistListener.ListEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto.Item;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.ButtonsView.ButtonTags;
import jp.co.solnevan.android.suumo.ui.ConditionTextView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListConditionTextView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListMenuButtonsView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListSortButtonView;

import k7.ActionDialogHost;
import k7.BusStopSelectListener;

import n9.ActivityUtils;
import n9.DialogHelper;
import n9.RequestCanceller;
import n9.ToastHelper;

import vb.DimensionUtil;

/**
 * The fragment is the single callback target for list clicks, scrolling, footer animations, dialog
 * results, button clicks, adapter card events and the condition header.
 */
public class BuyPropertyListFragment
        extends BaseFragment
        implements
        OnItemClickListener,
        BusStopSelectListener.ConfirmDialogListener,
        ActionDialogHost.ActionDialogListener,
        Animation.AnimationListener,
        CardListener,
        OnClickListener,
        android.widget.AbsListView.OnScrollListener,
        ConditionTextView.ConditionClickListener {

    /**
     * Required host callback, assigned in onAttach, which throws if the activity does not
     * implement it.
     */
    public PropertyListListener listener;
    /**
     * Optional host callback that stays null when the activity lacks the interface; appeal and
     * empty-button clicks and the appeal visibility check are then skipped.
     */
    public SearchAppealListener searchAppealListener;

    // Views
    public View readMoreFooterView;
    /**
     * Child 0 is shown while a page loads; child 1 is shown after a next-page request fails.
     */
    public ViewSwitcher readMoreViewSwitcher;
    /**
     * Added as a footer only when a page returns no items outside the alert-dialog case; it is
     * removed only in resetList.
     */
    public View emptyView;
    /**
     * Bottom bar holding the bulk inquiry button, slid in and out by the footer animations.
     */
    public ViewGroup footerLayout;
    public ListView listView;
    public ItemCardMylistListener adapter;
    /**
     * Empty, non-selectable last footer whose height matches the bottom bar while the bar is
     * shown, so the last rows can scroll above the bar; its height is 0 while the bar is hidden.
     */
    public View spacerFooterView;
    public View searchAppealView;
    /**
     * Cached appeal card found during scrolling; cleared in resetList so a new list looks it up
     * again.
     */
    public View searchAppealViewRef = null;
    public View listHeaderView;
    public ConditionTextView conditionTextView;
    public TextView inquiryTextView;

    public KrPropertyListConditionTextView krConditionTextView;
    /**
     * Built in code and never placed in a layout here; onScroll only reads its screen position to
     * decide whether krMenuButtonsView is shown.
     */
    public KrPropertyListMenuButtonsView krMenuButtonsViewSub;
    public KrPropertyListMenuButtonsView krMenuButtonsView;
    public KrPropertyListSortButtonView sortButtonView;

    /**
     * onAnimationEnd compares the finished animation with these two fields to know which one
     * ended.
     */
    public Animation showFooterAnimation;
    public Animation hideFooterAnimation;

    // Parameters
    public PropertyListRequestDto requestDto;
    /**
     * New-build mode per the Javadoc of setRequestAndLoad; it picks the read-more layout, the
     * photo parameter, the no-result handling and whether the inquiry text appears.
     */
    public boolean isMsMode;
    /**
     * The next page to request: reset to 1 for a new search and raised after each successful page,
     * so after two loaded pages it is 3.
     */
    public int pageNumber = 1;
    /**
     * When true, the progress dialog is shown and dismissed for every page, not just the first.
     */
    public boolean alwaysShowProgress;
    public boolean menuFollowsScroll;
    /**
     * Latest page response; its lasthit and totalhits decide whether more pages exist.
     */
    public PropertyListResponseDto responseDto;

    /**
     * Non-null while a request is in flight; requestPropertyList returns early in that case, and
     * every callback path sets it back to null.
     */
    public ApiRequest<PropertyListResponseDto> pendingRequest;

    /**
     * Makes sure onSearchAppealShown is reported once per list, until resetList clears it.
     */
    public boolean searchAppealShown = false;

    /**
     * Host contract; the fragment calls it for navigation, counts, first-page items, inquiries and
     * favorites.
     */
    public interface PropertyListListener {
        public void openPropertyDetail(String shubetsu, String type, boolean isMs);

        public void openDetailPage(BuyDetailParamDto buyDetailParamDto);

        public void updateCounts(int lasthit, int totalhits);

        public void onFirstPageLoaded(List<PropertyListResponseDto.Item> items);

        public void onListChanged();

        public void onLoadFinished(boolean hasMoreItems);

        public void onInquiryRequested(List<PropertyListResponseDto.Item> items);

        boolean setFavorite(Item item, boolean importance);
    }

    public interface SearchAppealListener {

        /**
         * Called when the Search Appeal button is clicked
         */
        void onSearchAppealClick();

        /**
         * Called when user clicks the button in the empty result view
         */
        void onEmptyButtonClick();

        /**
         * Called when the Search Appeal is visible
         */
        void onSearchAppealShown();

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onDialogDismiss(String tag) {
    }

    @Override
    public final void onDialogResult(String result) {
        // Both tags are dialogs this fragment opens. Their result cancels any request and closes
        // the activity; results of the "alert" dialog fall through and are ignored.
        if ("progressBack".equals(result) || "alertBack".equals(result)) {
            cancelRequest();
            getActivity().finish();
        }
    }

    /**
     * ボタンクリック時のリスナメソッド
     *
     * @param v クリックされたView
     */
    @Override
    public final void onClick(View v) {
        String tag = (String)v.getTag();
        if (ButtonTags.inquiryTag.equals(tag)) {
            // The selected adapter positions are copied and sorted, so the host receives the items
            // in list order whatever order they were ticked in.
            ArrayList<Integer> sortedItems = new ArrayList(adapter.selectedItems);
            Collections.sort(sortedItems);
            ArrayList<Item> items = new ArrayList<>();
            for (Integer position : sortedItems) {
                ItemEntry entry = (ItemEntry) adapter.getItem(position);
                if (entry == null) {
                    // 項目が取得できない場合はリクエストを行わない
                    return;
                }
                items.add(entry.item);
            }
            listener.onInquiryRequested(items);
        } else if (searchAppealListener != null) {
            if (v.getId() == R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview) {
                searchAppealListener.onSearchAppealClick();
            } else if (v.getId() == R.id.fragment_buy_buypropertylist_empty_view_button) {
                searchAppealListener.onEmptyButtonClick();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // At the end of the show animation the spacer takes the bar's height. At the end of the
        // hide animation the spacer collapses and the bar becomes GONE, so it stays visible while
        // sliding out. notifyDataSetChanged lays the list out again with the new spacer height.
        if (animation.equals(showFooterAnimation)) {
            spacerFooterView.getLayoutParams().height = footerLayout.getHeight();
        } else if (animation.equals(hideFooterAnimation)) {
            spacerFooterView.getLayoutParams().height = 0;
            footerLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks PropertyListListener fails at attach time instead of at the first
        // callback.
        if (activity instanceof PropertyListListener) {
            listener = (PropertyListListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement PropertyListListener");
        }
        if (activity instanceof SearchAppealListener) {
            searchAppealListener = (SearchAppealListener) activity;
        }

    }

    /**
     * フラグメントビュー作成
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_buy_buypropertylist, container, false);

        spacerFooterView = new View(getActivity());
        // List footers need AbsListView.LayoutParams; the height is later set directly through
        // getLayoutParams in onAnimationEnd and resetList.
        spacerFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Inflated without a parent and added as a footer only by the success callback; clicks on
        // its card go to onClick.
        searchAppealView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_buy_buypropertylist_property_list_search_appeal, null);
        searchAppealView.findViewById(R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview).setOnClickListener(this);

        // リストヘッダー
        listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_buy_buypropertylist_listheader, null);
        conditionTextView = listHeaderView.findViewById(R.id.fragment_buy_buypropertylist_listheader_conditiontextview);
        conditionTextView.setOnConditionClickListner(this);
        inquiryTextView = listHeaderView.findViewById(R.id.fragment_buy_buypropertylist_listheader_inquiry_text);

        // リスト
        listView = rootView.findViewById(R.id.fragment_buy_buypropertylist_property_list_listview);
        // The header is added as non-selectable, so taps on it never reach onItemClick as items,
        // and it counts in getHeaderViewsCount for the scroll math.
        listView.addHeaderView(listHeaderView, null, false);
        listView.setOnItemClickListener(this);
        // The adapter starts empty and receives this fragment as its CardListener.
        adapter = new ItemCardMylistListener(getActivity(), new ArrayList<ListEntry>(0), this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // 該当物件なしフッター
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_buy_buypropertylist_empty_view, null);
        ((Button) emptyView.findViewById(R.id.fragment_buy_buypropertylist_empty_view_button)).setOnClickListener(this);

        // Footer
        footerLayout = rootView.findViewById(R.id.fragment_buy_buypropertylist_footer_layout);
        ButtonsView footerButtons = rootView
                .findViewById(R.id.fragment_buy_buypropertylist_footer_buttonsview);
        // The inquiry tag on this button is how onClick tells it apart from the appeal and
        // empty-view clicks.
        footerButtons.addButtonWithDefaultWeight("まとめて資料請求(無料)",
                5, ButtonTags.inquiryTag, this);

        // Both animations report to this fragment so onAnimationEnd can resize the spacer and hide
        // the bar.
        showFooterAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.common_property_list_footer_show_translate);
        showFooterAnimation.setAnimationListener(this);
        hideFooterAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.common_property_list_footer_hide_translate);
        hideFooterAnimation.setAnimationListener(this);

        // KRリストメニューボタン
        krMenuButtonsView = rootView.findViewById(R.id.fragment_buy_buypropertylist_krpropertylistmenubuttonsview);
        // These views are created with the fragment context rather than found in the layout.
        krConditionTextView = new KrPropertyListConditionTextView(getContext());
        krMenuButtonsViewSub = new KrPropertyListMenuButtonsView(getContext());
        sortButtonView = new KrPropertyListSortButtonView(getContext());

        return rootView;
    }

    /**
     * フラグメントビュー破棄
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Any in-flight page request is cancelled together with the views it would update.
        cancelRequest();
    }

    /**
     * リストアイテムのクリック時のリスナメソッド実装
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the read-more footer loads the next page. Other taps resolve the entry through
        // getItemAtPosition, which accounts for the header, and only item entries open a detail;
        // divider header entries are ignored.
        if (view.equals(readMoreFooterView)) {
            requestPropertyList(true);
        } else {
            ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
            if (entry instanceof ItemEntry) {
                // projectCd is passed as the type argument and isMs() as the mode flag.
                listener.openPropertyDetail(((ItemEntry) entry).item.shubetsu,
                        ((ItemEntry) entry).item.projectCd,
                        ((ItemEntry) entry).item.isMs());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is refreshed on every resume, including returns from a detail screen.
        adapter.refresh();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: with totalItemCount 25, 1 header and 2 footers, there are 22 list entries; with
        // firstVisibleItem 15 and visibleItemCount 9, the value is 22 - 15 - 9 = -2, below -1, so
        // the rows at the end are visible.
        if (!(view instanceof ListView)) {
            return;
        }
        ListView listView = (ListView) view;
        int headerViewsCount = listView.getHeaderViewsCount();
        int footerViewsCount = listView.getFooterViewsCount();
        int itemCountOfListView = totalItemCount - headerViewsCount - footerViewsCount;

        int visibleItemFromHead = itemCountOfListView - firstVisibleItem - visibleItemCount;
        boolean isLastVisibleItem = visibleItemFromHead < -1;
        // A next page is requested only while lasthit is below totalhits; repeated scroll events
        // while loading are dropped by the pendingRequest check.
        if (isLastVisibleItem && responseDto.lasthit < responseDto.totalhits) {
            requestPropertyList(true);
        }


        // The appeal card is first searched among the list's child views and cached only while it
        // is VISIBLE; once cached, the first scroll where its window y is above 0 reports it and
        // sets the once-only flag.
        if (searchAppealListener != null && !searchAppealShown) {
            if (searchAppealViewRef == null) {
                // 初回表示のチェック
                View view1 = view.findViewById(R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview);
                if (view1 != null && (view1.getVisibility() == View.VISIBLE)) {
                    searchAppealViewRef = view1;
                }
            }
            if (searchAppealViewRef != null) {
                int[] location = new int[2];
                searchAppealViewRef.getLocationInWindow(location);

                if (location[1] > 0) {
                    searchAppealListener.onSearchAppealShown();
                    searchAppealShown = true;
                }
            }
        }

        // The in-code menu row marks where the menu sits in the list. While it is still below the
        // list's top edge, for example 300 - 200 = 100 > 0, the fixed menu is GONE; once it
        // scrolls above the top, the fixed menu appears.
        if (menuFollowsScroll) {
            int[] btnBoundary = new int[2];
            krMenuButtonsViewSub.getLocationOnScreen(btnBoundary);
            int[] listBoundary = new int[2];
            this.listView.getLocationOnScreen(listBoundary);

            krMenuButtonsView.setVisibility(btnBoundary[1] - listBoundary[1] > 0 ? View.GONE : View.VISIBLE);
        }

    }

    /*
     * 以下、public メソッド
     */

    /**
     * 物件リスト取得
     *
     * @param requestDto      物件リスト検索パラメータ
     * @param isMsMode        新築モードの場合true
     * @param conditionFlag   条件表示に渡すフラグ
     */
    public final void setRequestAndLoad(PropertyListRequestDto requestDto,
                                  boolean isMsMode,
                                  boolean conditionFlag) {

        // The request is kept and reused for every later page request, which also writes page, gik
        // and photo into it.
        this.requestDto = requestDto;
        this.isMsMode = isMsMode;
        updateConditionText(requestDto, conditionFlag);

        // read more viewを更新
        if (readMoreFooterView == null || readMoreViewSwitcher == null) {
            // The footer is built only once, on the first call; the common layout is used in
            // new-build mode or when the types include "010", otherwise the KR layout. Later calls
            // keep that footer even if the mode changes.
            if (isMsMode || requestDto.type.contains("010")) {
                readMoreFooterView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.common_read_more, null);
                readMoreViewSwitcher = readMoreFooterView.findViewById(R.id.common_read_more_message_viewswitcher);
            } else {
                readMoreFooterView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.fragment_buy_buypropertylist_kr_read_more, null);
                readMoreViewSwitcher = readMoreFooterView
                        .findViewById(R.id.fragment_buy_buypropertylist_kr_read_more_message_viewswitcher);
            }
        }
        // Always a fresh load: the list is cleared and page 1 is requested.
        requestPropertyList(false);
    }

    /**
     * Handles the outcome of one page request; every path clears pendingRequest so the next
     * request can start.
     */
    public final class PropertyListRequestCallback implements ApiCallback {
        @Override
        public final void onSuccess(Object o) {
            PropertyListResponseDto res = (PropertyListResponseDto) o;

            pendingRequest = null;
            responseDto = res;

            // A HeaderEntry is inserted whenever the count plus one is a multiple of 11: at count
            // 10, index 10 becomes a header, then index 21. That gives ten items between dividers,
            // and the spacing carries on across pages because the count includes earlier pages.
            for (PropertyListResponseDto.Item item : res.item) {
                if ((adapter.getCount() + 1) % 11 == 0) {
                    adapter.add(new HeaderEntry());
                }
                adapter.add(new ItemEntry(item));
            }

            // All footers are removed and added again so the spacer always ends up last after a
            // new page.
            listView.removeFooterView(readMoreFooterView);
            listView.removeFooterView(spacerFooterView);
            listView.removeFooterView(searchAppealView);
            // Extra pages mean the read-more footer shows. Otherwise the appeal footer is added
            // only for page 1 (pageNumber is not yet incremented here), outside new-build mode,
            // without type "010", when the remote config value is "SHOW" and there is at least one
            // hit.
            if (res.lasthit < responseDto.totalhits) {
                readMoreFooterView.setVisibility(View.VISIBLE);
                listView.addFooterView(readMoreFooterView);
            } else {
                readMoreFooterView.setVisibility(View.GONE);
                // 検索アピール
                if (pageNumber == 1
                        && !isMsMode
                        && !requestDto.type.contains("010")
                        && "SHOW".equals(FirebaseRemoteConfig.getInstance().getString("KR_LIST_SEARCH_APPEAL"))
                        && responseDto.totalhits > 0) {
                    listView.addFooterView(searchAppealView);
                }
            }

            // 物件結果が0件の場合
            if (res.item.isEmpty() && (isMsMode || "010".equals(requestDto.type.get(0)))) {
                DialogHelper.showAlertDialog(getFragmentManager(), BuyPropertyListFragment.this,
                        "alert", getString(R.string.label_common_no_property_dialog_title), getString(R.string.msg_common_no_property_dialog_body));
            } else if (res.item.isEmpty()) {
                listView.addFooterView(emptyView);

            } else {
                sortButtonView.setVisibility(View.VISIBLE);
            }
            // 余白用のフッタを追加
            listView.addFooterView(spacerFooterView, null, false);

            // The dismissal uses the same condition under which requestPropertyList showed the
            // dialog, and it is checked before pageNumber moves on.
            if (pageNumber == 1 || alwaysShowProgress) {
                DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
            }
            
			// ページ番号のインクリメント
            pageNumber++;

            // 問い合わせテキスト
            if (!isMsMode && !res.item.isEmpty()) {
                // For non-new-build results with rows, the inquiry text is shown; when no type is
                // "010", it also gets a 12dp left margin.
                inquiryTextView.setVisibility(View.VISIBLE);

                if (!requestDto.type.contains("010")) {
                    MarginLayoutParams ml = (MarginLayoutParams) inquiryTextView.getLayoutParams();
                    ml.leftMargin = DimensionUtil.dpToPx(context, 12);
                }
            }

            // 表示件数
            listener.updateCounts(res.lasthit, res.totalhits);

            // pageNumber was already incremented, so a value of 2 here means the page just loaded
            // was page 1.
            if (pageNumber - 1 == 1) {
                // Notify listener for the first page loaded
                listener.onFirstPageLoaded(res.item);
            }

        }

        @Override
        public final void onRequestError(int errorCode, int requestId) {
			pendingRequest = null;
            // For error code -4 an "alertBack" dialog is shown with no target, so its result goes
            // to the host activity.
            if (errorCode == -4) {
                // It returns early, so neither the network toast nor onLoadFinished follows this
                // error code.
                DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
                DialogHelper.showAlertDialog(getFragmentManager(), null, "alertBack", "物件一覧",
                        getString(R.string.msg_common_parameter_error_dialog_body));
                return;
            }

            // A failed next page keeps the loaded rows and switches the read-more footer to its
            // second child; a failed first page clears the list.
            if (pageNumber > 1) {
                readMoreViewSwitcher.setDisplayedChild(1);
                if (alwaysShowProgress) {
                    DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
                }
            } else {
                resetList();
                DialogHelper.dismissDialog(getFragmentManager(), "progressBack");
            }
            ToastHelper.showToast(getActivity(),
                                  getString(R.string.msg_common_network_error_dialog_body),
                                  Toast.LENGTH_SHORT);

            // The argument is true when earlier pages are already loaded, for example pageNumber 3
            // after two pages.
            listener.onLoadFinished(pageNumber > 1);
        }

        @Override
        public final void onRequestCancelled() {
            // Cancelling just frees the slot so a later requestPropertyList call is not blocked.
            pendingRequest = null;
        }
    }


    /**
     * Returns the list to its pre-load state: entries and every footer are removed, the list
     * scrolls to the row after the header, appeal tracking is reset, and the inquiry text, bottom
     * bar, fixed menu and sort button are hidden.
     */
    public final void resetList() {
        adapter.clear();
        listView.removeFooterView(readMoreFooterView);
        listView.removeFooterView(spacerFooterView);
        listView.removeFooterView(searchAppealView);
        listView.removeFooterView(emptyView);
        listView.setSelectionAfterHeaderView();
        searchAppealShown = false;
        searchAppealViewRef = null;

        inquiryTextView.setVisibility(View.GONE);
        // The spacer collapses so an empty list does not keep the bar's height as padding.
        spacerFooterView.getLayoutParams().height = 0;

        // ボタンを非表示にする
        footerLayout.setVisibility(View.GONE);
        krMenuButtonsView.setVisibility(View.GONE);

        // ソートボタン
        sortButtonView.setVisibility(View.GONE);
    }

    /**
     * Returns false and shows an alert when more than 10 items are selected, for example 11,
     * leaving the caller to react. With 0 selected the bar slides out; the first selection slides
     * it in only if it is hidden.
     */
    public final boolean updateInquiryFooter() {
        ArrayList<Integer> selectedItems = new ArrayList(adapter.selectedItems);
        if (selectedItems.size() > 10) {
            // 10件まで
            DialogHelper.showAlertDialog(getFragmentManager(), this, "alert", "",
                    getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return false;
        }

        if (selectedItems.size() == 0) {
            footerLayout.startAnimation(hideFooterAnimation);
        } else if (selectedItems.size() == 1 && footerLayout.getVisibility() == View.GONE) {
            footerLayout.startAnimation(showFooterAnimation);
            footerLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public final void requestPropertyList(boolean isNextPage) {
        // Calls made while a request is pending are dropped rather than queued.
        if (pendingRequest != null) {
            return;
        }

        if (!isNextPage) {
            resetList();
            pageNumber = 1;
        }

        // progress表示
        if (pageNumber == 1 || alwaysShowProgress) {
            // The dialog targets this fragment with tag "progressBack", so its result reaches
            // onDialogResult.
            DialogHelper.showProgressDialog(getFragmentManager(), this, "progressBack");
        }
        // Puts the read-more footer back to its loading child, clearing a failure state shown
        // earlier.
        readMoreViewSwitcher.setDisplayedChild(0);

        // 特定の種別ではgikを1にする
        if (requestDto.type.contains("030")
                || requestDto.type.contains("020")
                || requestDto.type.contains("011")
                || requestDto.type.contains("021")) {
            requestDto.gik = "1";
        }

		// 写真枚数設定 (新築モード以外は2)
        if (!isMsMode) {
            requestDto.photo = "2";
        }

        // 渡された情報をadapterに
        adapter.isMsMode = isMsMode;
        adapter.showKrMark = requestDto.type.contains("010");
        adapter.showKrTag = requestDto.type.contains("020");

        // リクエスト
        requestDto.page = String.valueOf(pageNumber);
        // The sort flag is true only while toParam builds the parameters, then reset to false on
        // the stored request.
        requestDto.msDefaultSortEnabled = true;
        List<Param2> test = requestDto.toParam();
        requestDto.msDefaultSortEnabled = false;

        // WS実行
        pendingRequest = ApiClient.PropertyListApi.request(getActivity(), new PropertyListRequestCallback(),
                test);
    }

    /**
     * If the context is not valid, both condition headers show the error text; otherwise both are
     * filled from the request and flag.
     */
    public final void updateConditionText(PropertyListRequestDto requestDto, boolean conditionFlag) {
        // コンテキストが無効なときはエラーを表示する
        if (!ActivityUtils.isContextValid(context)) {

            // 条件文字列
            conditionTextView.setText(context.getString(R.string.msg_fragment_common_propertylist_condition_error));
            krConditionTextView.setText(context.getString(R.string.msg_fragment_common_propertylist_condition_error));
            return;
        }
        conditionTextView.setRequest(requestDto, conditionFlag);
        krConditionTextView.setRequest(requestDto, conditionFlag);
        return;
    }

    /**
     * リクエストキャンセル処理
     */
    public final void cancelRequest() {
        // Cancels whatever pendingRequest currently holds, including when nothing is pending.
        RequestCanceller.cancel(pendingRequest);
    }

    /**
     * Favorite toggles from the list are delegated to the host, and its result is returned to the
     * caller.
     */
    public final boolean toggleFavorite(Item item, boolean importance) {
        return listener.setFavorite(item, importance);
    }
}
