/*
 * Shows a paged list of service reviews for one contact, loaded from a signed survey API, with a
 * header of score totals and per-star counts and a footer with inquiry and phone buttons. onCreate
 * reads the parameter DTO from the intent, builds the list with its header and footer views, and
 * calls requestSurvey. SurveyCallback fills the header, appends the page's comments and advances
 * searchRequest.page. Sort, star filter, show-all and retry reset the page to 1, cancel any
 * pending request and request again, while read-more fetches the next page. lastSortNo, lastScore
 * and lastPage keep the last successful query so that a failed one can be rolled back.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.i_2;
import androidx.core.content.ContextCompat;

import adapter.ReviewShowAllTracker;

import auth.ApiSigner;

import dialog.ActionDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.ConfirmListenerFragment;
import dialog.ListSuggestDialogFragment;
import dialog.MenuCallbackDialogFragment;

import helper.DialogHelper;
import helper.NetworkUtil;
import helper.RequestCanceller;
import helper.ToastHelper;

import http.ApiRequest;
import http.ApiRequest.ApiCallback;
import http.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.SurveyRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.SurveyResponseDto;
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelSuggestDialogFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.ButtonsView.ButtonTags;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.ui.buy.BuyReviewStarView;

import menu.MenuDialogFragment;

import parser.SurveyResponseParser;

import sort.SortOptions;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import tracking.BeaconFlowHelper;
import tracking.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.StringUtils;

/**
 * 売買 - クチコミ画面
 *
 */
public class BuyServiceReviewActivity extends BaseActivity implements PullupHeaderView.CloseListener
    ,  ActionDialogFragment.ActionDialogListener, ListSuggestDialogFragment.ListSuggestListener, View.OnClickListener,
    ConfirmListenerFragment.ConfirmListener, ConfirmDialogFragment.ConfirmDialogListener,
    MenuCallbackDialogFragment.MenuCallback, MenuDialogFragment.MenuListener {

    /* =======================================
     * Internal Classes
     * ======================================= */
	public final class SurveyCallback implements ApiCallback {

		/**
		 * Clears pendingRequest first so that requestSurvey accepts the next call. It also hides
		 * the progress dialog shown for page 1. Error code -101 shows an alert tagged "alertBack",
		 * and closing that alert finishes the activity through onAlertDismissed or onDismiss. Any
		 * other error shows a network toast and either reveals the retry button or rolls the query
		 * back.
		 */
		@Override
		public final void onError(int errorCode, int errorSubCode) {
			pendingRequest = null;
			DialogHelper.dismissProgress(getSupportFragmentManager(), "progressBack");
			if (errorCode == -101) {
				DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack",
						"", getString(R.string.msg_common_printing_end_content_dialog_body));
			} else {
				// With no rows loaded there is nothing to roll back to. The retry button re-sends
				// the unchanged searchRequest.
				if (commentAdapter.getCount() == 0) {
					researchButton.setVisibility(View.VISIBLE);
				} else {
					// Puts back the last successful sort, score and page, which drops the query
					// that failed. lastPage already holds the next page to load. After page 2
					// succeeds it is 3, so a failed page-3 read-more keeps page 3. A failed star
					// filter (page 1) returns to the previous filter and page 3.
					searchRequest.sortNo = lastSortNo;
					searchRequest.score = lastScore;
					searchRequest.page = lastPage;
					// Page above 1 means a read-more footer exists. Its label becomes the retry
					// text and the switcher goes back from child 1, which requestSurvey shows
					// while a later page loads, to child 0, so a tap re-requests the same page.
					if (1 < searchRequest.page) {
						readMoreView.setText(getString(R.string.label_common_research));
						footerSwitcher.setDisplayedChild(0);
					}
				}
				ToastHelper.show(BuyServiceReviewActivity.this, getString(R.string.msg_common_network_error_dialog_body), 0);
			}
		}

		@Override
		public final void onSuccess(Object object) {
			// The response is kept in a field, and pendingRequest is cleared so that the next
			// read-more or filter click can start a request.
			surveyResponse = (SurveyResponseDto) object;
			pendingRequest = null;

			// Header
			if (searchRequest.page == 1) {
				commentAdapter.clear();
			}
			// The footer buttons stay hidden from onCreate until the first successful response.
			buttonsView.setVisibility(View.VISIBLE);
			// Only the first result element is read. It carries both the header aggregates and
			// this page's comments.
			SurveyResponseDto.Result result = surveyResponse.result.get(0);

			// The footer is removed on every response and added back below only while rows remain,
			// so it is never attached twice and it vanishes once all hits are loaded.
			commentListView.removeFooterView(footerSwitcher);

			// The header is rebound on every page, so the totals and the star highlighting follow
			// the current filter.
			View aboutTextView = headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_about_textview);
			aboutTextView.setOnClickListener(BuyServiceReviewActivity.this);

			BuyReviewStarView buyReviewStarView = (BuyReviewStarView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_buyreviewstarview);
			buyReviewStarView.setScore(result.tempoSogoScore, true);

			TextView totalUnderstanding = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_understanding_textview);
			totalUnderstanding.setText(result.tempoRikaiScore);

			TextView totalArrangement = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_arrangement_textview);
			totalArrangement.setText(result.tempoSeiriScore);

			TextView totalProposal = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_proposal_textview);
			totalProposal.setText(result.tempoTeianScore);

			// Each star row gets its percentage for the bar and its count for the label.
			// bindStarBar also tags both views with the star digit, which onClick uses as the
			// score filter.
			ProgressBar progressbar5 = (ProgressBar) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star5_bargraph_progressbar);
			TextView countText5 = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star5_count_textview);
			bindStarBar(progressbar5, countText5, "5", result.tempoScore5CntHiritsu, result.tempoScore5Cnt);

			ProgressBar progressbar4 = (ProgressBar) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star4_bargraph_progressbar);
			TextView countText4 = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star4_count_textview);
			bindStarBar(progressbar4, countText4, "4", result.tempoScore4CntHiritsu, result.tempoScore4Cnt);

			ProgressBar progressbar3 = (ProgressBar) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star3_bargraph_progressbar);
			TextView countText3 = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star3_count_textview);
			bindStarBar(progressbar3, countText3, "3", result.tempoScore3CntHiritsu, result.tempoScore3Cnt);

			ProgressBar progressbar2 = (ProgressBar) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star2_bargraph_progressbar);
			TextView countText2 = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star2_count_textview);
			bindStarBar(progressbar2, countText2, "2", result.tempoScore2CntHiritsu, result.tempoScore2Cnt);

			ProgressBar progressbar1 = (ProgressBar) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star1_bargraph_progressbar);
			TextView countText1 = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star1_count_textview);
			bindStarBar(progressbar1, countText1, "1", result.tempoScore1CntHiritsu, result.tempoScore1Cnt);

			TextView conditionTextView = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_condition_textview);
			TextView showAllTextView = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_show_all_textview);

			// An empty score means no star filter. The condition text then shows only the total,
			// and the show-all link is hidden. With a filter it shows the star and the hit count,
			// and show-all clears the filter.
			if (StringUtils.isEmpty(searchRequest.score)) {
				conditionTextView.setText(getString(R.string.label_buy_detail_buyservicereview_condition_text_all, surveyResponse.additionalData.totalHits));
				showAllTextView.setVisibility(View.GONE);
			} else {
				conditionTextView.setText(getString(R.string.label_buy_detail_buyservicereview_condition_text_part,
						searchRequest.score, surveyResponse.additionalData.totalHits));
				showAllTextView.setVisibility(View.VISIBLE);
				showAllTextView.setOnClickListener(BuyServiceReviewActivity.this);
			}

			TextView sortTextView = (TextView) headerView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_sort_textview);
			sortTextView.setOnClickListener(BuyServiceReviewActivity.this);
			// The sort label is looked up in SortOptions.sortMap by the current sortNo.
			sortTextView.setText(SortOptions.sortMap.get(searchRequest.sortNo));

			commentAdapter.addAll(result.tempoKuchikomiList);

			// A read-more footer appears only when at least 10 rows are loaded and fewer than
			// totalHits. The label gives the next range, which is 10 rows or up to the total.
			// Example with totalHits 25: after 10 rows 15 remain, so the label reads 11 to 20.
			// After 20 rows 5 remain, so it reads 21 to 25. After 25 rows the condition fails and
			// no footer is shown. A first page with fewer than 10 rows gets no footer.
			int totalHits = Integer.parseInt(surveyResponse.additionalData.totalHits);
			if (10 <= commentAdapter.getCount() && commentAdapter.getCount() < totalHits) {
				String buttonText = null;
				if (10 <= totalHits - commentAdapter.getCount()) {
					buttonText = getString(R.string.label_buy_detail_buyservicereview_read_more_button,
							commentAdapter.getCount() + 1, commentAdapter.getCount() + 10);
				} else {
					buttonText = getString(R.string.label_buy_detail_buyservicereview_read_more_button,
							commentAdapter.getCount() + 1, totalHits);
				}
				readMoreView.setText(buttonText);
				footerSwitcher.setDisplayedChild(0);
				commentListView.addFooterView(footerSwitcher, null, false);
			}

			commentListView.setVisibility(View.VISIBLE);

			// Only page 1 raises the progress dialog in requestSurvey. Later pages show loading
			// through the footer switcher.
			if (searchRequest.page == 1)
				DialogHelper.dismissProgress(getSupportFragmentManager(), "progressBack");

			// The page advances only on success, and the query is then saved for onError to roll
			// back to. lastPage therefore holds the page to request next, not the one just shown.
			searchRequest.page++;

			lastSortNo = searchRequest.sortNo;
			lastScore = searchRequest.score;
			lastPage = searchRequest.page;
		}

		@Override
		public final void onCancel() {
			// A cancelled request only releases the guard and leaves the UI as it was.
			pendingRequest = null;
		}
	}

    /* =======================================
     * Member Variables
     * ======================================= */
	public ReviewShowAllTracker commentAdapter;
    /**
     * Non-null while a request is in flight. requestSurvey refuses to start another until a
     * callback, a sort or filter change, or onDestroy clears or cancels it.
     */
    public ApiRequest<SurveyResponseDto> pendingRequest;
    /**
     * lastSortNo, lastScore and lastPage are a snapshot of the last successful query. onError uses
     * them only once rows exist, which means at least one success has stored them.
     */
    public String lastSortNo;
    public String lastScore;
    public int lastPage = 1;
    public SurveyResponseDto surveyResponse;
    public ListView commentListView;
    public View headerView;
    public TextView readMoreView;
    public ViewSwitcher footerSwitcher;
    public Button researchButton;
    /**
     * The current query. Sort, star and show-all clicks change it, each success advances its page,
     * and requestSurvey fills in the company and contact codes.
     */
    public SurveyRequestDto searchRequest = new SurveyRequestDto();
    public ButtonsView buttonsView;
    public BuyServiceReviewParamDto paramDto;

    /**
     * When true, startInquiry attaches phone details to the inquiry. onMenuSelected clears it for
     * one inquiry. startInquiry and the dismiss or cancel of the "kenpinInquiry" dialog set it
     * back.
     */
    public boolean needTelSuggest = true;

    /* =======================================
     * Life-Cycle Handlers
     * ======================================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Initialize
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_buyservicereview);

        // Intent
        paramDto = getIntent().getParcelableExtra(BuyServiceReviewParamDto.class.getCanonicalName());

        // PullupHeaderView
        PullupHeaderView pullupHeaderView = (PullupHeaderView)findViewById(R.id.buy_detail_buyservicereview_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_buy_detail_buyservicereview_title);
        pullupHeaderView.setOnCloseButtonListener(this);

		buttonsView = (ButtonsView) findViewById(R.id.buy_detail_buyservicereview_footer_buttonsview);

		buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_buy_detail_buyservicereview_inquiry_button,
				5, ButtonTags.inquiryTag, this);
		// The inquiry button is always added, but it is disabled when paramDto.canInquiry is
		// false.
		if (!paramDto.canInquiry) {
			buttonsView.setButtonEnabled(ButtonTags.inquiryTag, false);
		}

		// Logged-in users get a labelled tel button whose text depends on whether
		// beaconFlowData.flowType is "010". Other users get a tel button with an empty label.
		if (ApiSigner.isLogin()) {
			buttonsView.addButtonFromResourceWithDefaultWeight("010".equals(beaconFlowData.flowType)
					? R.string.label_buy_detail_buyservicereview_tel_button
					: R.string.label_common_buy_tel_contact_button, 2, ButtonTags.telTag, this);
		} else {
			buttonsView.addButtonWithDefaultWeight("", 7, ButtonTags.telTag, this);
		}
		// The tel button is disabled when there is no phone number or when i_2.d(this) returns
		// false.
		if (StringUtils.isEmpty(paramDto.phoneNumber) || !i_2.d(this))
			buttonsView.setButtonEnabled(ButtonTags.telTag, false);

		// Stays hidden until onSuccess shows it.
		buttonsView.setVisibility(View.GONE);

        // CommentList の用意
        commentListView = (ListView) findViewById(R.id.buy_detail_buyservicereview_comment_listview);

        // The header and footer are inflated without a parent and attached before setAdapter.
        // Passing false makes them non-selectable list items, while their inner views get their
        // own click listeners.
        headerView = LayoutInflater.from(this).inflate(R.layout.buy_detail_buyservicereview_comment_listheader, null);

        footerSwitcher = (ViewSwitcher) LayoutInflater.from(this).inflate(R.layout.buy_detail_buyservicereview_comment_listfooter, null);
        readMoreView = (TextView) footerSwitcher.findViewById(R.id.buy_detail_buyservicereview_comment_listfooter_readmore_textview);
        readMoreView.setOnClickListener(this);

        // The adapter starts empty. Its count decides between retry and rollback in onError and
        // sets the read-more range.
        commentAdapter = new ReviewShowAllTracker(this, new ArrayList<>(0));
        commentListView.addHeaderView(headerView, null, false);
        commentListView.addFooterView(footerSwitcher, null, false);
        commentListView.setAdapter(commentAdapter);

        researchButton = (Button) findViewById(R.id.buy_detail_buyservicereview_research_button);
        researchButton.setOnClickListener(this);

        // 検索開始
        requestSurvey();

        // 計測タグ送信
        BeaconData beaconData = new BeaconData(getClass());
        // Every beacon here carries the flow target, a code derived from paramDto.type, and the
        // two flow params.
        beaconData.target = beaconFlowData.flowTarget;
        beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
        beaconData.params.add(beaconFlowData.krSnetParam);
        beaconData.params.add(beaconFlowData.krReviewParam);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight when the screen is destroyed.
        RequestCanceller.cancel(pendingRequest);
    }

    /* =======================================
     * Methods for Interfaces
     * ======================================= */
    @Override
    public final void onClose() {
        finish();
    }

	@Override
	public final void onAlertDismissed(String tag) {
		// Dispatches by dialog tag. "alertBack" comes from onError and closes the screen. "tel"
		// logs a TelOK event. "kenpinInquiry" is the offline confirm, and confirming it proceeds
		// to startInquiry anyway.
		if ("alertBack".equals(tag)) {
			finish();
		} else if ("tel".equals(tag)) {
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.target = beaconFlowData.flowTarget;
            beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
            beaconData.params.add(beaconFlowData.krSnetParam);
            beaconData.params.add(beaconFlowData.krReviewParam);
			BeaconTracker.trackEvent(this,"TelOK",beaconData, 0);
		} else if ("kenpinInquiry".equals(tag)) {
			startInquiry();
		}
	}

	@Override
	public final void onDismiss(String tag) {
		// The "kenpinInquiry" dismissal restores needTelSuggest, which onMenuSelected may have
		// cleared before showing that dialog. When the tel dialog closes, the type is not "010"
		// and inquiry is allowed, an inquiry suggestion menu tagged "inquirySuggest" is offered.
		if ("alertBack".equals(tag)) {
			finish();
		} else if ("kenpinInquiry".equals(tag)) {
			needTelSuggest = true;
		} else if ("tel".equals(tag) && !"010".equals(paramDto.type) && paramDto.canInquiry) {
			// tel提案
            DialogHelper.showFragment(getSupportFragmentManager(), new MenuDialogFragment(), "inquirySuggest");
		}
	}

	@Override
	public final void onCancel(String tag) {
		// Behaves like onDismiss, except that "alertBack" is not handled here.
		if ("kenpinInquiry".equals(tag)) {
			needTelSuggest = true;
		} else if ("tel".equals(tag) && !"010".equals(paramDto.type) && paramDto.canInquiry) {
			// tel提案
			DialogHelper.showFragment(getSupportFragmentManager(), new MenuDialogFragment(), "inquirySuggest");
		}
	}

	@Override
	public final void onMenuSelected(String tag) {
		// 問い合わせへ（電話提案なし）
		sendHankyoBeacon();
		// Clearing the flag makes the inquiry open without phone details. When offline, the flag
		// stays false while the confirm is up. A positive answer calls startInquiry, which still
		// omits the phone details and then resets the flag. A dismiss or cancel resets it as well.
		needTelSuggest = false;
		if (!NetworkUtil.isConnected(this)) {
			DialogHelper.showConfirm(getSupportFragmentManager(), null,
					"kenpinInquiry",
					getString(R.string.label_common_kenpin_shiryo_seikyu_title),
					getString(R.string.msg_common_kenpin_shiryo_seikyu));
			return;
		}
		startInquiry();
	}

	/**
	 * Sends the Hankyo event. Both the inquiry button and the menu selection call it before
	 * opening an inquiry.
	 */
	public final void sendHankyoBeacon() {
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.target = beaconFlowData.flowTarget;
        beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
        beaconData.params.add(beaconFlowData.krSnetParam);
        beaconData.params.add(beaconFlowData.krReviewParam);
        BeaconTracker.trackEvent(BuyServiceReviewActivity.this, "Hankyo", beaconData, 0);
	}

	@Override
	public final void onSortSelected(String suggest, String sortNo) {
		// Only the "sort" suggestion is handled. The page resets to 1 and the pending request is
		// cancelled and nulled so that the requestSurvey guard passes. The rows are replaced when
		// the response arrives.
		if ("sort".equals(suggest)) {
			searchRequest.sortNo = sortNo;
			searchRequest.page = 1;
			RequestCanceller.cancel(pendingRequest);
			pendingRequest = null;
			requestSurvey();
		}
	}

    public final void requestSurvey() {
		// Only one request runs at a time. A read-more or retry click while one is pending is ignored,
		// not queued. Every callback path clears pendingRequest again.
		if (pendingRequest != null)
			return;
		else if (1 < searchRequest.page)
			footerSwitcher.setDisplayedChild(1);
		else
			DialogHelper.showProgress(getSupportFragmentManager(), null,
					"progressBack");

		// The company and contact codes are copied from paramDto on every call, so they survive
		// any change to searchRequest.
		searchRequest.companyCd = paramDto.companyCd;
		searchRequest.contactCd = paramDto.contactCd;

		SurveyCallback callback = new SurveyCallback();

		List<Param2> surveyParams = searchRequest.toParam();

		// A single timestamp is used both as STMP and as the input to the signature, so the two
		// always match. The auth params go before the survey params.
		long stmp = ApiSigner.timestamp();
		List<Param2> authParams = new ArrayList<Param2>();
		authParams.add(new Param2("STMP", String.valueOf(stmp)));
		authParams.add(new Param2("ATT", ApiSigner.sign(stmp, getResources().getString(R.string.survey_key))));
		authParams.add(new Param2("UID", getResources().getString(R.string.survey_uid)));
		authParams.add(new Param2("format", "json"));
		authParams.addAll(surveyParams);

		// Sends a GET to survey_url, and SurveyResponseParser turns the body into
		// SurveyResponseDto for SurveyCallback.
		ApiRequest<SurveyResponseDto> request = new ApiRequest<SurveyResponseDto>(
				"get", getResources().getString(R.string.survey_url),
				authParams, new SurveyResponseParser());

		request.execute(callback);
		// The request is recorded as pending after execute. Every callback path sets it back to
		// null.
		pendingRequest = request;
	}

	public final void bindStarBar(ProgressBar progressBar, TextView countTextView,
			String star, String percentage, String count) {
		// The percentage string is parsed as a double and truncated, so "37.8" sets the progress
		// to 37. The star digit is stored as the tag for onClick.
		progressBar.setProgress((int) Double.parseDouble(percentage));
		progressBar.setOnClickListener(this);
		progressBar.setTag(star);

		String text = getString(R.string.label_buy_detail_buyservicereview_comment_count_per_star, count);
		countTextView.setText(text);
		countTextView.setTag(star);
		countTextView.setOnClickListener(this);

		// Each row ends in one of three states. A zero count gets the normal bar and grey text,
		// and its listeners set above are removed, so an empty star cannot be picked as a filter.
		// The star matching the current filter is drawn as selected with white text. All other
		// stars use the normal look.
		if ("0".equals(count)) {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_normal_progressbar));
			progressBar.setOnClickListener(null);

			countTextView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_zero_textview);
			countTextView.setTextColor(ContextCompat.getColor(this, R.color.color_gray_2));
			countTextView.setOnClickListener(null);
		} else if (star.equals(searchRequest.score)) {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_selected_progressbar));

			countTextView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_selected_textview);
			countTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
		} else {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_normal_progressbar));

			countTextView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_normal_textview);
			countTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
		}
	}

    @Override
    public void onClick(View view) {
    	// The footer buttons are matched by their ButtonTags tag. Every other view is matched by
    	// identity or by id.
    	String tag = (String) view.getTag();
    	int id = view.getId();

        if (ButtonTags.inquiryTag.equals(tag)) {
		// 問い合わせ
			sendHankyoBeacon();
			// When offline, a "kenpinInquiry" confirm is shown, and onAlertDismissed starts the
			// inquiry if it is accepted.
			if (!NetworkUtil.isConnected(this))
				DialogHelper.showConfirm(getSupportFragmentManager(), null,
						"kenpinInquiry",
						getString(R.string.label_common_kenpin_shiryo_seikyu_title),
						getString(R.string.msg_common_kenpin_shiryo_seikyu));
			else
				startInquiry();
		} else if (ButtonTags.telTag.equals(tag)) {
			// 電話で問い合わせる
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.target = beaconFlowData.flowTarget;
            beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
            beaconData.params.add(beaconFlowData.krSnetParam);
            beaconData.params.add(beaconFlowData.krReviewParam);
			BeaconTracker.trackEvent(this, "Tel",beaconData, 0);
			// The dialog is tagged "tel", so closing it may lead to the inquiry suggestion in
			// onDismiss or onCancel.
			DialogHelper.showTelDialog(getSupportFragmentManager(), null, "tel",
					paramDto.phoneNumber, paramDto.isFree,
					paramDto.contactName, paramDto.tenpoHosoku, null, 2);
		} else if (view.equals(readMoreView)) {
			// Read more
			requestSurvey();
		} else if (id == R.id.buy_detail_buyservicereview_comment_listheader_sort_textview) {
			// ソートリスト
			DialogHelper.showSortDialog(getSupportFragmentManager(),
					getString(R.string.label_buy_buypropertylist_sort),
					searchRequest.sortNo, SortOptions.sortMap,
					getString(R.string.label_common_search_button));
		} else if (id == R.id.buy_detail_buyservicereview_comment_listheader_star5_count_textview
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star4_count_textview
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star3_count_textview
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star2_count_textview
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star1_count_textview
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star5_bargraph_progressbar
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star4_bargraph_progressbar
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star3_bargraph_progressbar
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star2_bargraph_progressbar
						|| id == R.id.buy_detail_buyservicereview_comment_listheader_star1_bargraph_progressbar) {
			// 特定評価
			// 計測タグ送信
			if("1".equals(view.getTag())){
                // Logs an event named after the tapped star, then uses the tag as the new score
                // filter. Example: tapping the star-3 count sets score "3" and page 1. The next
                // header then highlights star 3 and shows the show-all link.
                BeaconData beaconData = new BeaconData(getClass());
                beaconData.target = beaconFlowData.flowTarget;
                beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
                beaconData.params.add(beaconFlowData.krSnetParam);
                beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this,"Star1Comment",beaconData, 0);
			}else if("2".equals(view.getTag())){
                BeaconData beaconData = new BeaconData(getClass());
                beaconData.target = beaconFlowData.flowTarget;
                beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
                beaconData.params.add(beaconFlowData.krSnetParam);
                beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this,"Star2Comment",beaconData, 0);
			}else if("3".equals(view.getTag())){
                BeaconData beaconData = new BeaconData(getClass());
                beaconData.target = beaconFlowData.flowTarget;
                beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
                beaconData.params.add(beaconFlowData.krSnetParam);
                beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this,"Star3Comment",beaconData, 0);
			}else if("4".equals(view.getTag())){
                BeaconData beaconData = new BeaconData(getClass());
                beaconData.target = beaconFlowData.flowTarget;
                beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
                beaconData.params.add(beaconFlowData.krSnetParam);
                beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this,"Star4Comment",beaconData, 0);
			}else if("5".equals(view.getTag())){
                BeaconData beaconData = new BeaconData(getClass());
                beaconData.target = beaconFlowData.flowTarget;
                beaconData.setCode(BeaconParamFactory.forType(paramDto.type));
                beaconData.params.add(beaconFlowData.krSnetParam);
                beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this,"Star5Comment",beaconData, 0);
			}

			// Resetting the page and cancelling the pending request lets requestSurvey start a
			// fresh page-1 query at once.
			searchRequest.score = (String) view.getTag();
			searchRequest.page = 1;
			RequestCanceller.cancel(pendingRequest);
			pendingRequest = null;
			requestSurvey();
		} else if (id == R.id.buy_detail_buyservicereview_comment_listheader_show_all_textview) {
			// 全件表示(by 特定評価)
			searchRequest.score = "";
			searchRequest.page = 1;
			RequestCanceller.cancel(pendingRequest);
			pendingRequest = null;
			requestSurvey();
		} else if (id == R.id.buy_detail_buyservicereview_comment_listheader_about_textview) {
			// Starts the activity for the intent that i_2.x returns for about_service_review_url.
			startActivity(i_2.x(getString(R.string.about_service_review_url)));
        } else if (view.equals(researchButton)) {
		// 再検索
			researchButton.setVisibility(View.GONE);
			requestSurvey();
		}
    }

	public final void startInquiry() {
		// The inquiry covers only this screen's project code. Phone details go in only while
		// needTelSuggest is true, and telInfo.note takes paramDto.staffImageUrl.
		BuyInquiryInputParamDto dto = new BuyInquiryInputParamDto();
		dto.projectCds.add(paramDto.projectCd);
        if(needTelSuggest){
            BuyTelSuggestDialogFragment.TelInfo telInfo = new BuyTelSuggestDialogFragment.TelInfo();
            telInfo.telNumber = paramDto.phoneNumber;
            telInfo.companyName = paramDto.contactName;
            telInfo.isFreeCall = paramDto.isFree;
            telInfo.note = paramDto.staffImageUrl;
            telInfo.businessHours = paramDto.tenpoHosoku;
            telInfo.hasDetailedHours = false;
            dto.telSuggestInfo = telInfo;
        }

		Intent intent = i_2.C(this, BuyInquiryInputActivity.class, dto);
        // A fresh BeaconFlowData with an empty target and null params is attached. The inquiry
        // screen therefore does not carry this screen's flow params.
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.flowTarget = "";
        beaconFlowData.krSnetParam = null;
        beaconFlowData.krReviewParam = null;
        BeaconFlowHelper.attach(intent, beaconFlowData);

		startActivity(intent);
        // Resets the flag so that later inquiries include phone details again after one-off use by
        // onMenuSelected.
        needTelSuggest = true;
	}
}
