/*
 * Shows a dialog that suggests phoning the company for a property and can also offer a favourites
 * (mylist) button. onAttach must run first: it stores the context used for the mylist lookup and
 * picks a listener, preferring the target fragment over the activity. onCreateDialog reads a
 * TelInfo and an optional "keyIsEnabledMylistButton" flag from the arguments. It then builds one
 * of two layouts: a larger-text call button beside a mylist button when the property is not yet in
 * the mylist, or the call button alone. onClick routes clicks by view tag or id, either to
 * dialing, to closing, or to redrawing the mylist button from the state the listener reports.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog;

import listener.ClickListener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * 賃貸 TEL提案ダイアログ用Fragment
 */
public class RentTelSuggestDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Null when neither the target fragment nor the activity implements DialogListener; then the
	 * call tap does nothing, close only dismisses, and the mylist button keeps its "add" look.
	 */
	public DialogListener listener;
	/**
	 * Saved in onAttach, and used by the mylist lookup in onCreateDialog, which runs later in the
	 * lifecycle.
	 */
	public Context context;
	public TelInfo telInfo;
	/**
	 * Assigned only in the not-in-mylist branch of onCreateDialog; the mylist click branch of
	 * onClick depends on this, and it can only be reached there because that is the only branch
	 * that attaches the button's listener.
	 */
	public TextView mylistTextView;

	/*
	 * インスタンス(@see DialogFragment#onAttach)
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		Fragment maybeListener = getTargetFragment();
		FragmentActivity maybeListener2 = getActivity();
		if(maybeListener instanceof DialogListener) {
			listener = (DialogListener) maybeListener;
		} else if (maybeListener2 instanceof DialogListener) {
			listener = (DialogListener) maybeListener2;
		}
		this.context = context;
	}

	/*
	 * インスタンス(@see DialogFragment#onCancel)
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Runs on the back key or a touch outside, but not when the buttons call dismiss(), so
		// onCancelled and onCloseClicked never both fire for one closing.
		if(listener != null) {
			listener.onCancelled(getTag());
		}
	}

	/*
	 * ダイアログの表示イベント(@see DialogFragment#onCreateDialog)
	 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// 基のダイアログ
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// 引数
		Bundle args = getArguments();
		// This class has no factory, so the caller must store the TelInfo under the canonical
		// class name, or later reads of telInfo fail.
		telInfo = (TelInfo)args.getParcelable(RentTelSuggestDialogFragment.class.getCanonicalName());
		// A missing flag counts as false, which skips the lookup and hides the mylist button.
		boolean suggestMylist = args.getBoolean("keyIsEnabledMylistButton", false);
		boolean notInMylist = false;
		// notInMylist becomes true only when the flag is set and findMylist returns null; for
		// example, a flag of true with no stored entry for propertyCd gives the two-button layout.
		if (suggestMylist) {
			//お気に入り状況を取得
			notInMylist = MylistUtil.findMylist(context, 1, telInfo.propertyCd) == null;
		}
		// Requested before setContentView, because the window rejects feature requests once
		// content exists.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//ダイアログ 背景透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_rent_dialog_renttelsuggestdialog, null, false);
		dialog.setContentView(view);
		// Touching outside cancels the dialog, which goes through onCancel and notifies
		// onCancelled.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setLayout(DisplayUtil.dpToPx(299, getContext()), WindowManager.LayoutParams.WRAP_CONTENT);

		// title
		if(StringUtil.isNotEmpty(telInfo.title)) {
			((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_title_textview)).setText(telInfo.title);
		}
		// body
		if(StringUtil.isNotEmpty(telInfo.body)) {
			((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_body_textview)).setText(telInfo.body);
		}
		// company
		((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_company_name_textview)).setText(telInfo.companyName);
		// 営業時間・定休日
		SuumoViewUtil.setText((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_hours_textview), telInfo.businessHours);
		SuumoViewUtil.setText((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_holiday_textview), telInfo.regularHoliday);

		// 電話
		if (notInMylist) {
			TextView telTextView = (TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_textview);
			// getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
			// avoid scaling it a second time.
			float textSize = getResources().getDimension(R.dimen.fragment_rent_dialog_renttelsuggestdialog_tel_text_size);
			telTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// The line-broken labels are used only in this layout, where the call button sits
			// beside the mylist button.
			if(telInfo.isFree) {
				telTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_free_break_line);
			}else {
				telTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_break_line);
			}
			View telLayout = view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_layout);
			// onClick recognises the call button by this POSITIVE tag, not by its id.
			telLayout.setTag(ButtonsView.Tag.POSITIVE);
			telLayout.setOnClickListener(this);
			// The mylist button always starts in the "add" state (heart off, dark gray); only a
			// click asks the listener for the real state.
			view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview).setVisibility(View.VISIBLE);
			mylistTextView =  (TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_textview);
			mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_add_mylist_break_line);
			textSize = getResources().getDimension(R.dimen.fragment_rent_dialog_renttelsuggestdialog_add_mylist_text_size);
			mylistTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_off,0,0,0);
			mylistTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
			// The mylist button has no tag, so onClick reaches it through the id check after both
			// tag checks fail.
			view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview).setOnClickListener(this);
		} else {
			// In the single-button layout, only free numbers get new text; otherwise the layout's
			// own text stays.
			if (telInfo.isFree) {
				((TextView)view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_textview)).setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_free);
			}
			View telLayout = view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_layout);
			telLayout.setTag(ButtonsView.Tag.POSITIVE);
			telLayout.setOnClickListener(this);
			// With the mylist button hidden and given no listener, the mylist branch of onClick
			// cannot run in this layout.
			view.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview).setVisibility(View.GONE);
		}
		// 閉じる
		RentButtonView closeButton = (RentButtonView) dialog.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_close_buttonview);
		// The NEGATIVE tag is what onClick tests to take the close path for this view.
		closeButton.setTag(ButtonsView.Tag.NEGATIVE);
		closeButton.setOnClickListener(new ClickListener(this, 20));

		return dialog;
	}

	/*
	 * インタフェース(@see View.OnClickListener)
	 */
	@Override
	public final void onClick(final View v) {
		if(ButtonsView.Tag.POSITIVE.equals(v.getTag())) {
			// Without a listener, a call tap neither dials nor dismisses, and the dialog stays
			// open.
			if(listener != null) {
				try {
					// 電話をかける
					Intent telIntent = IntentUtil.createDialIntent(telInfo.telNumber);
					// If no app can handle the dial intent, startActivity throws, so the
					// notification and dismiss below are skipped and an alert is shown instead.
					startActivity(telIntent);
					// リスナへ通知
					listener.onCallClicked(getTag());
					dismiss();
				} catch (ActivityNotFoundException e) {
					// 対応アプリなし
					DialogUtil.showAlertDialog(getActivity().getSupportFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
				}
			}
		} else if(ButtonsView.Tag.NEGATIVE.equals(v.getTag())) {
			// 閉じる
			if(listener != null) {
				listener.onCloseClicked(getTag());
			}
			// Dismisses whether or not a listener is present.
			dismiss();
		} else if(v.getId() == R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview) {
			// The dialog never changes the mylist itself; it only shows the state the listener
			// reports for this tag, and with no listener it falls back to the "add" look.
			boolean inList = listener != null && listener.isInMylist(getTag());
			if (inList) {
				mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_on,0,0,0);
				mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_added_mylist_break_line);
				mylistTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.activityx_rentpropertydetail_firstview_exist_mylist));
			} else {
				mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_off,0,0,0);
				mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_add_mylist_break_line);
				mylistTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.dark_gray));
			}
		}
	}

	/**
	 * ダイアログイベントリスナ
	 */
	public interface DialogListener {
		public void onCallClicked(String tag);
		/**
		 * Called from onCancel, that is, on the back key or a touch outside, not from the close
		 * button.
		 */
		public void onCancelled(String tag);
		public void onCloseClicked(String tag);
		/**
		 * Asked after each mylist button click so the button shows the listener's current state.
		 */
		public boolean isInMylist(String tag);
	}

	/**
	 * Tel部分情報 ParcelのDto
	 */
	public static class TelInfo implements Parcelable {
		public String companyName;
		public String telNumber;
		public String businessHours;
		public String regularHoliday;
		public boolean isFree;
		/**
		 * Used only for the mylist lookup; title and body replace the layout text only when they
		 * are non-empty.
		 */
		public String propertyCd;
		public String title;
		public String body;

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			// The order must match createFromParcel exactly; isFree travels as a byte 1 or 0
			// between the holiday and propertyCd.
			dest.writeString(companyName);
			dest.writeString(telNumber);
			dest.writeString(businessHours);
			dest.writeString(regularHoliday);
			dest.writeByte((byte)(isFree ? 1 : 0));
			dest.writeString(propertyCd);
			dest.writeString(title);
			dest.writeString(body);
		}

		/**
		 * 当クラスCreator(@see Parcelable.Creator)
		 */
		public static final Parcelable.Creator<TelInfo> CREATOR = new Parcelable.Creator() {
			@Override
			public final TelInfo createFromParcel(Parcel source) {
				TelInfo dto = new TelInfo();
				dto.companyName = source.readString();
				dto.telNumber = source.readString();
				dto.businessHours = source.readString();
				dto.regularHoliday = source.readString();
				// Any nonzero byte reads back as true, mirroring the 1 or 0 written by
				// writeToParcel.
				dto.isFree = source.readByte() != 0;
				dto.propertyCd = source.readString();
				dto.title = source.readString();
				dto.body = source.readString();
				return dto;
			}

			@Override
			public final TelInfo[] newArray(int size) {
				return new TelInfo[size];
			}
		};
	}
}
