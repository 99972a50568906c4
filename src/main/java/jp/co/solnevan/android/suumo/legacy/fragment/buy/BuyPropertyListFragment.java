/*
 * Shows a paged list of properties for sale and drives its loading, footers, compare selection and
 * matching-condition lead rows. A host activity must implement PropertyListListener, checked in
 * onAttach, and may implement KrPropertyListListener. The host passes a request through
 * applyRequest or one of its wrappers, which keep it in requestDto and call loadPage. loadPage
 * starts a single ApiTask, whose PropertyListTaskCallback fills BuyPropertyListAdapter, rebuilds
 * the list footers and reports counts back to the host. The apiTask field is shared by loadPage
 * and the callback and allows only one request at a time. Checked rows slide a compare footer in
 * and out, and a lead row can be swapped for a completion row through matchingConditionLauncher.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.ConditionTextView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionCompleteView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionLeadView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListConditionTextView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListMenuButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListSortButtonView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.BuyPropertyListMatchingConditionLeadUtil;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;

import calvizo.core.util.DisplayUtil;

/**
 * Acts as the listener for its own list, adapter, dialogs, footer animations, buttons and
 * condition text, so most user events come back into this class.
 */
public class BuyPropertyListFragment extends BaseFragment
    implements AdapterView.OnItemClickListener,
    ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener,
    Animation.AnimationListener,
    BuyPropertyListAdapter.BuyPropertyListListener,
    View.OnClickListener,
    AbsListView.OnScrollListener,
    ConditionTextView.OnConditionClickListner {

    /**
     * Callbacks the host activity must provide; onAttach throws if the activity does not implement
     * them.
     */
    public interface PropertyListListener {
        void onRefreshRequested();

        void onItemsLoaded(List items);

        void onLoadError(boolean isLoadMore);

        void openPropertyDetail(String shubetsu, String projectCd, boolean isMs);

        void onHitCountUpdated(int lastHit, int total);

        void onInquiryRequested(BuyDetailParamDto dto);

        void onInquiryListSubmitted(ArrayList list);

        boolean onCompareItemToggled(PropertyListResponseDto.Item item, boolean isChecked);
    }

    /**
     * Optional host callbacks for the search appeal card and the empty-result button; when absent,
     * those clicks and the visibility report are skipped.
     */
    public interface KrPropertyListListener {
        void onSearchAppealClicked();

        void onEmptyButtonClicked();

        void onSearchAppealVisible();
    }

    /**
     * Same object that loadPage edits and sends, so the gik, photo and page values it sets stay on
     * the host's request.
     */
    public PropertyListRequestDto requestDto;

    /**
     * Last successful response; onScroll compares its lasthit and totalhits to decide whether more
     * pages remain.
     */
    public PropertyListResponseDto responseDto;

    public ListView listView;
    public View listHeaderView;
    public View spacerFooterView;
    public ConditionTextView conditionTextView;
    public View emptyView;
    public TextView inquiryTextView;

    public BuyPropertyListAdapter propertyAdapter;
    public PropertyListListener propertyListListener;
    public KrPropertyListListener krPropertyListListener;

    public Animation showFooterAnimation;
    public Animation hideFooterAnimation;

    public ViewGroup footerLayout;
    public KrPropertyListConditionTextView krConditionTextView;
    public KrPropertyListMenuButtonsView krHeaderMenuButtonsView;
    public KrPropertyListMenuButtonsView krFooterMenuButtonsView;
    public KrPropertyListSortButtonView krSortButtonView;
    /**
     * When true, onScroll shows the footer menu buttons only while the header menu buttons sit at
     * or above the list top.
     */
    public boolean isFooterMenuFollowing;

    /**
     * Created once in applyRequest, not in onCreateView, so loadPage must not run before
     * applyRequest has set readMoreSwitcher.
     */
    public View readMoreFooterView;
    public ViewSwitcher readMoreSwitcher;
    public View searchAppealFooterView;

    /**
     * Non-null only while a request runs; the callback sets it back to null on success, error or
     * cancel.
     */
    public ApiTask apiTask;

    /**
     * When true, the progress dialog is shown and dismissed for every page, not just the first.
     */
    public boolean showProgressEveryPage;
    public boolean isSpecialList;

    /**
     * Page to request next; reset to 1 for a fresh load and incremented after each successful
     * page.
     */
    public int pageNumber = 1;
    /**
     * Cached once onScroll finds the appeal card visible inside the list; clearList sets it back
     * to null.
     */
    public View searchAppealCardView = null;

    /**
     * Makes the search appeal visibility report fire at most once per list; clearList resets it.
     */
    public boolean isSearchAppealShown = false;

    /**
     * True while the host shows the list together with a map (the current-location map screens
     * set it). The loading indicator stays hidden then, as the map screen shows its own state.
     */
    public boolean mapMode;

    /**
     * Set by the list screen once it has replaced the list header with the kr header views.
     */
    public boolean isKrList;

    /**
     * True for a commute-station search (search type 24).
     */
    public boolean isCommuteStationSearch;

    /**
     * Indicator shown over the list while a request runs (not in map mode).
     */
    public ProgressBar loadingView;

    /**
     * Hit count line at the top of the list.
     */
    public TextView itemCountView;

    /**
     * Builds the texts of the matching-condition lead row from the request.
     */
    public BuyPropertyListMatchingConditionLeadUtil matchingConditionLeadUtil;

    /**
     * Tells whether a matching condition has been saved.
     */
    public MatchingConditionUtil matchingConditionUtil;

    /**
     * The lead rows in the current list.
     */
    public final ArrayList<BuyPropertyListAdapter.MatchingConditionListItem> matchingConditionItems =
        new ArrayList<BuyPropertyListAdapter.MatchingConditionListItem>();

    /**
     * Opens the matching-condition screen from a lead row. Its OK result carries the row position,
     * and that row then shows the completion.
     */
    public final ActivityResultLauncher<Intent> matchingConditionLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), new MatchingConditionResultCallback());

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the first listener is required; a host without it cannot show this fragment.
        if (activity instanceof PropertyListListener) {
            propertyListListener = (PropertyListListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                + " must implement PropertyListListener");
        }
        if (activity instanceof KrPropertyListListener) {
            krPropertyListListener = (KrPropertyListListener) activity;
        }
        // One pair of master DAOs is shared by both matching-condition helpers.
        JushoMasterDao jushoMasterDao = new JushoMasterDao(activity);
        EnsenEkiMasterDao ensenEkiMasterDao = new EnsenEkiMasterDao(activity);
        matchingConditionLeadUtil = new BuyPropertyListMatchingConditionLeadUtil(activity, jushoMasterDao, ensenEkiMasterDao);
        matchingConditionUtil = new MatchingConditionUtil(activity, jushoMasterDao, ensenEkiMasterDao);
    }

    @Override
    public final void onClick(View v) {
        // Only the inquiry button carries a String tag here; other views reach the id checks
        // below.
        String tag = (String) v.getTag();
        if (ButtonsView.Tag.inquiryTag.equals(tag)) {

            // The checked keys are adapter positions; the double cast turns the key collection
            // into Integers, and sorting sends the items in list order.
            ArrayList<Integer> positions = new ArrayList<>((Collection<Integer>) (Collection) propertyAdapter.getCheckedKeys());
            Collections.sort(positions);

            ArrayList<PropertyListResponseDto.Item> listingItems = new ArrayList<PropertyListResponseDto.Item>();
            for (Integer position : positions) {
                BuyPropertyListAdapter.PropertyListItem propertyListItem = (BuyPropertyListAdapter.PropertyListItem) propertyAdapter
                    .getItem(position);
                // If any checked position no longer holds a property row, the whole submission is
                // dropped rather than sent in part.
                if (propertyListItem == null) {
                    return;
                }
                listingItems.add(propertyListItem.getDto());
            }

            propertyListListener.onInquiryListSubmitted(listingItems);
        } else if (krPropertyListListener == null) {
            return;
        } else if (v.getId() == R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview) {
            krPropertyListListener.onSearchAppealClicked();
        } else if (v.getId() == R.id.fragment_buy_buypropertylist_empty_view_button) {
            krPropertyListListener.onEmptyButtonClicked();
        }
    }

    @Override
    public final boolean checkCompareLimit() {
        // Counts the rows already checked, so the limit applies to the checked set as it now
        // stands.
        ArrayList<Integer> positions = new ArrayList<>((Collection<Integer>) (Collection) propertyAdapter.getCheckedKeys());

        // More than 10 checked rows shows the limit alert and returns false without touching the
        // footer; 10 or fewer returns true.
        if (positions.size() > 10) {
            DialogUtil.showAlertDialog(
                getFragmentManager(), this, "alert",
                "",
                getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return false;
        } else {
            // show/hide footer
            if (positions.size() == 0) {
                // The hide animation's end handler, onAnimationEnd, sets the footer to GONE and
                // clears the spacer height.
                footerLayout.startAnimation(hideFooterAnimation);
            } else if (positions.size() == 1 && footerLayout.getVisibility() == View.GONE) {
                footerLayout.startAnimation(showFooterAnimation);
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, as a fragment's view must be returned to the framework
        // unattached.
        View retView = inflater.inflate(R.layout.fragment_buy_buypropertylist, container, false);

        // Blank footer whose height is set to the compare footer's height, so the last rows can
        // scroll clear of the footer that overlays the list.
        spacerFooterView = new View(getActivity());
        //noinspection ResourceType
        spacerFooterView.setLayoutParams(
            new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        searchAppealFooterView = LayoutInflater.from(getContext()).inflate(R.layout
            .fragment_buy_buypropertylist_property_list_search_appeal, null);
        // This local shadows the field of the same name; the field is filled later by onScroll.
        View searchAppealCardView = searchAppealFooterView.findViewById(R.id
            .fragment_buy_buypropertylist_property_list_search_appeal_cardview);
        searchAppealCardView.setOnClickListener(this);

        // init list header view
        listHeaderView = LayoutInflater.from(getActivity()).inflate(
            R.layout.fragment_buy_buypropertylist_listheader, null);
        conditionTextView = (ConditionTextView) listHeaderView
            .findViewById(R.id.fragment_buy_buypropertylist_listheader_conditiontextview);
        conditionTextView.setOnConditionClickListner(this);
        inquiryTextView = (TextView) listHeaderView
            .findViewById(R.id.fragment_buy_buypropertylist_listheader_inquiry_text);
        // Inserted at index 0 so the hit count is the first child of the header.
        itemCountView = new TextView(getActivity());
        ((ViewGroup) listHeaderView).addView(itemCountView, 0);

        // init list view
        listView = (ListView) retView
            .findViewById(R.id.fragment_buy_buypropertylist_property_list_listview);
        // Added as not selectable, so tapping the header does not reach onItemClick.
        listView.addHeaderView(listHeaderView, null, false);
        listView.setOnItemClickListener(this);

        // The host supplies the matching-condition row listeners when it implements them (the
        // list screen does; the map screens insert no such rows).
        Activity host = getActivity();
        // Starts with an empty list; rows are only added by the task callback and
        // addMatchingConditionLead.
        propertyAdapter = new BuyPropertyListAdapter(getActivity(),
            new ArrayList<BuyPropertyListAdapter.ListItem>(0), this,
            host instanceof BuyPropertyListAdapter.OnMatchingConditionShowListener ? (BuyPropertyListAdapter.OnMatchingConditionShowListener) host : null,
            host instanceof BuyPropertyListMatchingConditionLeadView.ActionListener ? (BuyPropertyListMatchingConditionLeadView.ActionListener) host : null,
            host instanceof BuyPropertyListMatchingConditionCompleteView.ActionListener ? (BuyPropertyListMatchingConditionCompleteView.ActionListener) host : null);
        listView.setAdapter(propertyAdapter);

        listView.setOnScrollListener(this);

        // Kept aside and only attached as a list footer when a non-special first page returns no
        // items.
        View view = LayoutInflater.from(getContext()).inflate(R.layout
            .fragment_buy_buypropertylist_empty_view, null);
        Button button = (Button) view.findViewById(R.id.fragment_buy_buypropertylist_empty_view_button);
        button.setOnClickListener(this);
        emptyView = view;

        // init footer
        footerLayout = (ViewGroup) retView
            .findViewById(R.id.fragment_buy_buypropertylist_footer_layout);
        ButtonsView compareButtons = (ButtonsView) retView
            .findViewById(R.id.fragment_buy_buypropertylist_footer_buttonsview);
        // The compare button calls onClick with inquiryTag, which submits the checked rows.
        compareButtons.addButton("\u307e\u3068\u3081\u3066\u8cc7\u6599\u8acb\u6c42(\u7121\u6599)",
            5, 1f, ButtonsView.Tag.inquiryTag, this);

        // footer animation
        showFooterAnimation = AnimationUtils.loadAnimation(getActivity(),
            R.anim.common_property_list_footer_show_translate);
        // Both animations report to this fragment so onAnimationEnd can resize the spacer and
        // switch footer visibility.
        showFooterAnimation.setAnimationListener(this);
        hideFooterAnimation = AnimationUtils.loadAnimation(getActivity(),
            R.anim.common_property_list_footer_hide_translate);
        hideFooterAnimation.setAnimationListener(this);

        // The footer menu comes from the layout, while the header menu, condition text and sort
        // button are created here for the host to place.
        krFooterMenuButtonsView = (KrPropertyListMenuButtonsView) retView.findViewById(R.id.fragment_buy_buypropertylist_krpropertylistmenubuttonsview);
        krConditionTextView = new KrPropertyListConditionTextView(getContext());
        krHeaderMenuButtonsView = new KrPropertyListMenuButtonsView(getContext());
        krSortButtonView = new KrPropertyListSortButtonView(getContext());

        // Added on top of the inflated root and hidden until loadPage shows it.
        loadingView = new ProgressBar(getActivity());
        loadingView.setVisibility(View.GONE);
        ((ViewGroup) retView).addView(loadingView);

        return retView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads bookmark marks each time the fragment returns to the foreground, so marks set on
        // other screens show up.
        propertyAdapter.loadBookmarks();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Asks the running request to stop once the views are gone, so its callback does not work
        // on them.
        cancelTask();
    }

    /**
     * check list status
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int
        visibleItemCount, int totalItemCount) {
        // 追加読み込み
        if (!(view instanceof ListView)) return;

        ListView listView = (ListView) view;

        // Both values count the header. Example: 1 header, 20 rows, 2 footers gives total 23 and
        // lastItem 20; first 15 with 8 visible gives 23, and 20 minus 23 is -3, below -1, so the
        // end has been reached.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        int lastItem = totalItemCount - listView.getHeaderViewsCount() -
            listView.getFooterViewsCount();

        boolean isLastItem = lastItem - lastVisibleItem < -1;
        // Only loads when the last response reported fewer hits shown than the total; loadPage
        // itself ignores the call while a request runs.
        if (isLastItem && responseDto.lasthit < responseDto.totalhits) {
            loadPage(true);
        }
        if (krPropertyListListener != null && !isSearchAppealShown) {
            // Looks the card up through the list, since it only exists there once the appeal
            // footer has been added and laid out.
            if (searchAppealCardView == null) {
                View searchAppealView = view.findViewById(R.id
                    .fragment_buy_buypropertylist_property_list_search_appeal_cardview);
                if (searchAppealView != null && searchAppealView.getVisibility() == View.VISIBLE) {
                    searchAppealCardView = searchAppealView;
                }
            }
            if (searchAppealCardView != null) {
                int[] positon = new int[2];
                searchAppealCardView.getLocationInWindow(positon);

                // notify once when the search appeal card has a positive window position
                if (positon[1] > 0) {
                    krPropertyListListener.onSearchAppealVisible();
                    isSearchAppealShown = true;
                }
            }
        }

        if (isFooterMenuFollowing) {
            // show the footer menu once the header menu has scrolled above the list top
            int[] headerOnScreen = new int[2];
            {
                krHeaderMenuButtonsView.getLocationOnScreen(headerOnScreen);
            }

            int[] listviewOnScreen = new int[2];
            {
                this.listView.getLocationOnScreen(listviewOnScreen);
            }

            // Example: header menu at screen y 300 and list at 320 give -20, so the footer menu
            // shows; at 340 the result is 20 and it hides.
            krFooterMenuButtonsView.setVisibility(headerOnScreen[1] - listviewOnScreen[1] <= 0 ?
                View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The read-more footer is added selectable, so tapping it arrives here and loads the next
        // page.
        if (view.equals(readMoreFooterView)) {
            loadPage(true);
        } else {
            BuyPropertyListAdapter.ListItem listItem = (BuyPropertyListAdapter.ListItem) parent.getItemAtPosition(position);
            // Border and matching-condition rows are not properties, so taps on them do nothing
            // here.
            if (listItem instanceof BuyPropertyListAdapter.PropertyListItem) {
                BuyPropertyListAdapter.PropertyListItem propertyItem = (BuyPropertyListAdapter.PropertyListItem) listItem;
                propertyListListener.openPropertyDetail(
                    propertyItem.getDto().shubetsu,
                    propertyItem.getDto().projectCd,
                    propertyItem.getDto().isMs()
                );
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation.equals(showFooterAnimation)) {
            // Copies the footer's laid-out height into the spacer once it has slid in.
            spacerFooterView.getLayoutParams().height = footerLayout.getHeight();
        } else if (animation.equals(hideFooterAnimation)) {
            spacerFooterView.getLayoutParams().height = 0;
            footerLayout.setVisibility(View.GONE);
        }
        // Redraws the list so the spacer's new height takes effect.
        propertyAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onCancelled2(String tag) {
        // Backing out of the progress dialog or the parameter error alert stops the request and
        // closes the host activity.
        if ("progressBack".equals(tag) || "alertBack".equals(tag)) {
            cancelTask();
            getActivity().finish();
        }
    }

    @Override
    public final void onPositiveClick(String tag) {
    }

    public final void applyRequest(PropertyListRequestDto dto, boolean isSpecialList, boolean isFirstLoad) {
        requestDto = dto;
        this.isSpecialList = isSpecialList;

        updateConditionText(requestDto, isFirstLoad);

        // The read-more layout is chosen on the first call and then kept, even if a later request
        // has a different type.
        if (readMoreFooterView == null || readMoreSwitcher == null) {

            // Special lists and requests whose types include 010 use the common read-more view;
            // all others use the kr one.
            if (isSpecialList
                || dto.type.contains("010")) {
                readMoreFooterView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.common_read_more, null);
                readMoreSwitcher = (ViewSwitcher) readMoreFooterView
                    .findViewById(R.id.common_read_more_message_viewswitcher);
            } else {
                readMoreFooterView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.fragment_buy_buypropertylist_kr_read_more, null);
                readMoreSwitcher = (ViewSwitcher) readMoreFooterView
                    .findViewById(
                        R.id.fragment_buy_buypropertylist_kr_read_more_message_viewswitcher);
            }
        }

        // A fresh load: loadPage(false) empties the list and restarts at page 1.
        loadPage(false);
    }

    /**
     * Starts a new search for the given request (the same as applyRequest): the special-list
     * flag is the bulk search flag, and the condition text flag is the commute-station search.
     */
    public final void load(PropertyListRequestDto dto, boolean isBulkSearch, boolean isCommuteStationSearch) {
        this.isCommuteStationSearch = isCommuteStationSearch;
        applyRequest(dto, isBulkSearch, isCommuteStationSearch);
    }

    /**
     * The initial search of the kr map screen; the same as load.
     */
    public final void isKenchikuJoken(PropertyListRequestDto dto, boolean isBulkSearch, boolean isCommuteStationSearch) {
        load(dto, isBulkSearch, isCommuteStationSearch);
    }

    /**
     * Keeps the request and shows its condition text without loading (the list screen re-applies
     * it on resume).
     */
    public final void setSearchCondition(PropertyListRequestDto dto, boolean isCommuteStationSearch) {
        requestDto = dto;
        this.isCommuteStationSearch = isCommuteStationSearch;
        updateConditionText(dto, isCommuteStationSearch);
    }

    /**
     * Loads the next page ("show next" / "read more" of the map screens).
     */
    public final void canSelectAll(boolean isReload) {
        // Passes its flag straight on, so true keeps the rows and asks for pageNumber, and false
        // restarts the list.
        loadPage(isReload);
    }

    /**
     * Reloads the mylist and browsed marks of the logged-in user and redraws the rows.
     */
    public final void countLoggedInBookmarks() {
        propertyAdapter.loadBookmarks();
    }


    public final void loadPage(boolean isReload) {
        // A second call while a request is running is ignored, not queued, so a reload requested
        // then is lost.
        if (apiTask != null) {
            // ignore request while loading
            return;
        }
        if (!isReload) {
            // Order matters: the list is cleared before the progress dialog and the request, so
            // the new first page does not mix with old rows.
            clearList();
            pageNumber = 1;
        }

        if (pageNumber == 1 || showProgressEveryPage) {
            DialogUtil.showProgressDialog(getFragmentManager(), this, "progressBack");
        }
        if (!mapMode) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // Child 0 of the read-more switcher is the loading state; onError switches to child 1 when
        // a later page fails.
        readMoreSwitcher.setDisplayedChild(0);

        PropertyListRequestDto dto = requestDto;

        // gik
        if (dto.type.contains("030") ||
            dto.type.contains("020") ||
            dto.type.contains("011") ||
            dto.type.contains("021")) {
            dto.gik = "1";
        }

        // photo
        if (!isSpecialList) {
            dto.photo = "2";
        }

        // Special (bulk) lists use the bulk layout; the kr count bands apply to the other lists
        // that are not new condominiums, as the search appeal does.
        propertyAdapter.setBulk(isSpecialList);
        propertyAdapter.setKrAppealEnabled(!isSpecialList && !this.requestDto.type.contains("010"));

        dto.page = String.valueOf(pageNumber);
        // The flag is only true while toParam builds the parameters, so only this request's
        // parameters carry it and the stored request is left with false.
        dto.msDefaultSortEnabled = true;
        List<ApiTask.Param> params = dto.toParam();
        dto.msDefaultSortEnabled = false;
        // The task starts from here and reports to a new callback; its result arrives in
        // onSuccess, onError or onCancelled.
        apiTask = RentBuyApi.PropertyList.createPropertyListTask(getActivity(), new PropertyListTaskCallback(), params);
    }

    public final void clearList() {
        // Empties the rows and zeroes the page offset together, so the border count in onSuccess
        // starts again from zero.
        propertyAdapter.clear();
        propertyAdapter.setPageOffset(0);
        matchingConditionItems.clear();
        // Removes every footer this class adds; removing one that is not attached is harmless for
        // ListView.
        listView.removeFooterView(readMoreFooterView);
        listView.removeFooterView(spacerFooterView);
        listView.removeFooterView(searchAppealFooterView);
        listView.removeFooterView(emptyView);
        // Scrolls back to the first row below the header for the new result.
        listView.setSelectionAfterHeaderView();
        isSearchAppealShown = false;
        searchAppealCardView = null;
        inquiryTextView.setVisibility(View.GONE);

        // Resets the compare footer state, since the cleared list has no checked rows left.
        spacerFooterView.getLayoutParams().height = 0;
        footerLayout.setVisibility(View.GONE);
        krFooterMenuButtonsView.setVisibility(View.GONE);
        krSortButtonView.setVisibility(View.GONE);
    }

    public final void cancelTask() {
        // Cancelling only stops the task; apiTask goes back to null when the callback's
        // onCancelled runs.
        TaskUtil.cancel(apiTask);
    }

    /**
     * Inner class, so it reads and writes the fragment's fields directly; each path first clears
     * apiTask so a new request can start.
     */
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        @Override
        public final void onCancelled() {
            apiTask = null;
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public final void onSuccess(PropertyListResponseDto dto) {
            apiTask = null;
            loadingView.setVisibility(View.GONE);
            // Shows the total hit count, not the number loaded so far.
            itemCountView.setText(getString(R.string.label_buy_buypropertylist_title_with_number,
                String.valueOf(dto.totalhits)));

            responseDto = dto;

            for (PropertyListResponseDto.Item item : dto.item) {
                // The adapter count includes earlier border rows (lead rows are left out through
                // the page offset), so this adds a border before
                // every 11th slot. That works out to one border after each 10 properties: at count
                // 10, 10 + 1 = 11 inserts a border; the next one comes at count 21.
                if ((propertyAdapter.getCount() - propertyAdapter.getPageOffset() + 1) % 11 == 0) {
                    propertyAdapter.add(new BuyPropertyListAdapter.BorderListItem());
                }

                propertyAdapter.add(new BuyPropertyListAdapter.PropertyListItem(item));
            }

            // pageNumber still holds the page just loaded here, so the lead row is only added
            // after the first page.
            if (pageNumber == 1 && isMatchingConditionLeadShown(dto)) {
                addMatchingConditionLead();
            }

            // Footers are removed and re-added in one pass so the spacer always ends up last,
            // after the read-more, appeal or empty footer.
            listView.removeFooterView(readMoreFooterView);
            listView.removeFooterView(spacerFooterView);
            listView.removeFooterView(searchAppealFooterView);

            // dto and responseDto are the same object here, so this compares the response's own
            // last hit with its total.
            if (dto.lasthit < responseDto.totalhits) {
                readMoreFooterView.setVisibility(View.VISIBLE);
                listView.addFooterView(readMoreFooterView);
            } else {
                readMoreFooterView.setVisibility(View.GONE);
                // 1st load completed and total matched count is more than 0
                if (pageNumber == 1
                    && !isSpecialList
                    && !requestDto.type.contains("010")
                    && "SHOW".equals(FirebaseRemoteConfig.getInstance().getString("KR_LIST_SEARCH_APPEAL"))
                    && responseDto.totalhits > 0) {
                    listView.addFooterView(searchAppealFooterView);
                }
            }

            if (dto.item.isEmpty()) {
                // Only the first request type is checked here, unlike the contains checks
                // elsewhere; special lists and a first type of 010 get a dialog instead of the
                // empty footer.
                if (isSpecialList || "010".equals(requestDto.type.get(0))) {
                    DialogUtil.showAlertDialog(
                        getFragmentManager(),
                        BuyPropertyListFragment.this, "alert",
                        getString(R.string.label_common_no_property_dialog_title),
                        getString(R.string.msg_common_no_property_dialog_body));
                } else {
                    listView.addFooterView(emptyView);
                }
            } else {
                krSortButtonView.setVisibility(View.VISIBLE);
            }

            // Added not selectable, so taps on the spacer do not reach onItemClick.
            listView.addFooterView(spacerFooterView, null, false);

            if (pageNumber == 1 || showProgressEveryPage) {
                DialogUtil.dismissDialog(getFragmentManager(), "progressBack");
            }
            // From here pageNumber is the next page to request, which is why the check below
            // subtracts 1.
            pageNumber++;

            if (!isSpecialList && !dto.item.isEmpty()) {
                inquiryTextView.setVisibility(View.VISIBLE);

                // Only lists without type 010 get the 12 dp left margin; otherwise the layout
                // margin stays.
                if (!requestDto.type.contains("010")) {
                    ((ViewGroup.MarginLayoutParams)inquiryTextView.getLayoutParams()).leftMargin =
                        DisplayUtil.dpToPx(12, getContext());
                }
            }

            propertyListListener.onHitCountUpdated(dto.lasthit, dto.totalhits);

            // True only after page 1, so the host gets the items of the first page only.
            if (pageNumber - 1 == 1) {
                propertyListListener.onItemsLoaded(dto.item);
            }

        }

        @Override
        public final void onError(int errorType, int statusCode) {
            apiTask = null;
            loadingView.setVisibility(View.GONE);
            // Error type -4 shows a parameter error alert with tag alertBack; backing out of it
            // finishes the activity through onCancelled2.
            if (errorType == -4) {
                DialogUtil.dismissDialog(getFragmentManager(), "progressBack");
                DialogUtil.showAlertDialog(
                    getFragmentManager(),
                    null, "alertBack",
                    "物件一覧",
                    getString(R.string.msg_common_parameter_error_dialog_body));
                return;
            }


            // A failed later page keeps the rows loaded so far and shows the switcher's second
            // child; a failed first page clears the list.
            if (pageNumber > 1) {
                readMoreSwitcher.setDisplayedChild(1);
                if (showProgressEveryPage) {
                    DialogUtil.dismissDialog(getFragmentManager(), "progressBack");
                }
            } else {
                clearList();

                DialogUtil.dismissDialog(getFragmentManager(), "progressBack");
            }

            SuumoViewUtil.showToast(getActivity(),
                0,
                getString(R.string.msg_common_network_error_dialog_body));

            // Tells the host whether the failure was on a later page; pageNumber is not
            // incremented on error, so the same page is asked again next time.
            propertyListListener.onLoadError(pageNumber > 1);
        }
    }

    /**
     * The lead row asks kr list users for a matching condition: only on a first page with
     * properties, outside bulk and new-condominium lists, while no matching condition is saved
     * and the user has not closed the lead before.
     */
    public final boolean isMatchingConditionLeadShown(PropertyListResponseDto dto) {
        // Any one condition failing hides the lead; a stored close time other than 0 means the
        // lead was closed before.
        return !dto.item.isEmpty()
            && !isSpecialList
            && !requestDto.type.contains("010")
            && !matchingConditionUtil.hasTypes()
            && PreferenceUtil.getLong(getContext(), "matching_condition_lead_close_time") == 0L;
    }

    /**
     * Appends a lead row below the loaded properties. It is not a property, so the count bands
     * leave it out.
     */
    public final void addMatchingConditionLead() {
        // A missing prefecture code is passed as an empty string rather than null.
        String prefectureCd = PreferenceUtil.getString(getContext(), "prefecture_cd");
        List<String> texts = matchingConditionLeadUtil.buildLeadTexts(
            prefectureCd == null ? "" : prefectureCd, requestDto);
        // Expects at least three texts from buildLeadTexts, used as the row's three strings.
        BuyPropertyListAdapter.MatchingConditionListItem item =
            new BuyPropertyListAdapter.MatchingConditionListItem(texts.get(0), texts.get(1), texts.get(2), true, true);
        matchingConditionItems.add(item);
        propertyAdapter.add(item);
        // Raising the offset keeps the border count in onSuccess on properties and borders only.
        // Example: 20 properties, 2 borders and the lead give count 23 and offset 1; the next
        // border comes at count 33, as 33 - 1 + 1 is 33, after ten more properties.
        propertyAdapter.setPageOffset(propertyAdapter.getPageOffset() + 1);
    }

    /**
     * Whether the lead row at the position is the last row of the list.
     */
    public final boolean isLeadAtBottom(Integer position) {
        // False for a null position; otherwise the position must be the adapter's last row and
        // hold a lead row.
        return position != null && position == propertyAdapter.getCount() - 1
            && propertyAdapter.getItem(position) instanceof BuyPropertyListAdapter.MatchingConditionListItem;
    }

    /**
     * Whether the completion row at the position is the last row of the list.
     */
    public final boolean isCompleteAtBottom(Integer position) {
        return position != null && position == propertyAdapter.getCount() - 1
            && propertyAdapter.getItem(position) instanceof BuyPropertyListAdapter.MatchingConditionCompleteListItem;
    }

    /**
     * Replaces the lead row at the position with the completion row once the condition is saved.
     */
    public final void showMatchingConditionComplete(Integer position) {
        // The position comes from an activity result and defaults to -1, so out-of-range values
        // are dropped here.
        if (position == null || position < 0 || position >= propertyAdapter.getCount()) {
            return;
        }
        BuyPropertyListAdapter.ListItem item = propertyAdapter.getItem(position);
        // Only a lead row is replaced; any other row at that position is left as is.
        if (item instanceof BuyPropertyListAdapter.MatchingConditionListItem) {
            matchingConditionItems.remove(item);
            propertyAdapter.remove(item);
            // Inserted at the lead's old position, so the row keeps its place and the page offset
            // needs no change.
            propertyAdapter.insert(new BuyPropertyListAdapter.MatchingConditionCompleteListItem(true, true), position);
        }
    }

    public class MatchingConditionResultCallback implements ActivityResultCallback<ActivityResult> {
        @Override
        public final void onActivityResult(ActivityResult result) {
            // Needs an OK result with data holding a position extra; a cancel or missing extra
            // leaves the lead row in place.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                && result.getData().hasExtra("position")) {
                showMatchingConditionComplete(result.getData().getIntExtra("position", -1));
            }
        }
    }

    @Override
    public final boolean onCompareItemToggled(PropertyListResponseDto.Item item, boolean isChecked) {
        // Passes the host's answer straight back to the adapter.
        return propertyListListener.onCompareItemToggled(item, isChecked);
    }

    @Override
    public final void onInquiryClicked(String projectCd, String planCd, String contentKbn) {
        BuyDetailParamDto dto = new BuyDetailParamDto();
        dto.projectCd = projectCd;
        dto.planCd = planCd;
        // Inquiries from a row are always sent with type 010.
        dto.type = "010";
        dto.contentKbn = contentKbn;
        propertyListListener.onInquiryRequested(dto);
    }

    /**
     * update condition text view
     */
    public final void updateConditionText(PropertyListRequestDto dto, boolean isFirstLoad) {
        // The check is true once the first boot is done and the master is at the forced version,
        // i.e. while the master can be used.
        if (!MasterUpdateUtil.isForcedMasterUpdateRequired(getContext())) {
            conditionTextView
                .setText(getString(R.string.msg_fragment_common_propertylist_condition_error));
            krConditionTextView
                .setText(getString(R.string.msg_fragment_common_propertylist_condition_error));
        } else {
            conditionTextView
                .setRequest(dto, isFirstLoad);
            krConditionTextView
                .setRequest(dto, isFirstLoad);
        }
    }

    @Override
    public final void onConditionClick() {
        // Tapping the condition text asks the host to refresh; this class starts no load itself.
        propertyListListener.onRefreshRequested();
    }

    @Override
    public final void onSearchAppealClicked() {
        // Does nothing when the host does not implement KrPropertyListListener.
        if (krPropertyListListener != null) {
            krPropertyListListener.onSearchAppealClicked();
        }
    }

}
