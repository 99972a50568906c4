/*
 * Shows a fixed-width dialog with a company's phone number, name, business hours and regular
 * holiday, plus call and close buttons. newInstance stores a TelInfo in the arguments under the
 * class's canonical name, and onCreateDialog reads it back from there to fill the views. isFree
 * decides both the title text and the call button label. onAttach picks the listener, preferring
 * the target fragment over the activity. The call button is disabled on devices without telephony.
 * TelInfo moves its five fields through a Parcel in a fixed order.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

import calvizo.core.util.DisplayUtil;

/**
 * 賃貸 Telダイアログ用Fragment
 */
public class RentTelDialogFragment extends DialogFragment implements AlertDialogFragment.DialogListener {

	/** 引数Bundleのキー(当クラスの正規名) */
	static final String CLASS_NAME = RentTelDialogFragment.class.getCanonicalName();

	/**
	 * Set in onAttach, and stays null when neither the target fragment nor the activity implements
	 * DialogListener.
	 */
	public DialogListener listener;
	/**
	 * Filled from the arguments in onCreateDialog, so it is null until the dialog has been
	 * created.
	 */
	public TelInfo telInfo;

	/*
	 * ダイアログ表示用フラグメントのインスタンス取得
	 */
	public static RentTelDialogFragment newInstance(TelInfo telInfo) {
		RentTelDialogFragment instance = new RentTelDialogFragment();
		// 表示用情報
		Bundle args = new Bundle();
		// onCreateDialog reads this same key, so the fragment has to be created through
		// newInstance for the phone info to be present.
		args.putParcelable(CLASS_NAME, telInfo);
		// Putting the info in the arguments Bundle rather than a field lets the framework restore
		// it when it recreates the fragment.
		instance.setArguments(args);
		return instance;
	}

	/*
	 * インスタンス(@see DialogFragment#onAttach)
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		Fragment maybeListener = getTargetFragment();
		FragmentActivity maybeListener2 = getActivity();
		// When both the target fragment and the activity implement DialogListener, the target
		// fragment wins.
		if(maybeListener instanceof DialogListener) {
			listener = (DialogListener) maybeListener;
		} else if (maybeListener2 instanceof DialogListener) {
			listener = (DialogListener) maybeListener2;
		}
	}

	/*
	 * ダイアログの表示イベント(@see DialogFragment#onCreateDialog)
	 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		//ダイアログ タイトル非表示
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//ダイアログ 背景透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The content is set only after the no-title feature request, because Android rejects
		// feature requests once content has been added.
		dialog.setContentView(R.layout.fragment_rent_dialog_rentteldialog);
		// A touch outside the dialog is ignored; cancelable is left unchanged, so the back key can
		// still cancel.
		dialog.setCanceledOnTouchOutside(false);
		// The width is 299 dp converted to pixels for the current display, and the height wraps
		// the content.
		dialog.getWindow().setLayout(DisplayUtil.dpToPx(299, getContext()), WindowManager.LayoutParams.WRAP_CONTENT);

		// 情報
		telInfo = (TelInfo)getArguments().getParcelable(CLASS_NAME);

		((TextView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_title_textview)).setText((telInfo.isFree) ? R.string.label_fragment_rent_dialog_rentteldialog_free_title : R.string.label_fragment_rent_dialog_rentteldialog_default_title);
		((TextView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_company_name_textview)).setText(telInfo.companyName);
		SuumoViewUtil.setText((TextView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_business_hour_textview), telInfo.businessHours);
		SuumoViewUtil.setText((TextView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_regular_holiday_textview), telInfo.regularHoliday);
		((TextView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_tel_number_textview)).setText(telInfo.telNumber);

		// 電話
		RentButtonView callButton = (RentButtonView)dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_call_buttonview);
		// The same isFree flag that chose the title also chooses between the free-call and normal
		// call labels.
		callButton.setText(getContext().getString(telInfo.isFree ? R.string.label_fragment_rent_dialog_rentteldialog_call_free_button : R.string.label_fragment_rent_dialog_rentteldialog_call_button));
		// The second argument tells this button apart from the close button, which is given 1.
		callButton.setOnClickListener(new ButtonClickListener(this, 0));
		// 電話が使えない場合はボタンを無効にする
		if(!IntentUtil.hasTelephonyFeature(getContext())) {
			// The button is still shown without telephony, but it is disabled so it cannot be
			// pressed.
			callButton.setEnabled(false);
		}
		// 閉じる
		RentButtonView closeButton = (RentButtonView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_cancel_buttonview);
		closeButton.setOnClickListener(new ButtonClickListener(this, 1));

		return dialog;
	}

	/*
	 * インタフェース(@see jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment.DialogListener)
	 */
	@Override
	public final void onConfirmed(String tag) {}
	/**
	 * Both AlertDialogFragment callbacks are empty, so confirmations and cancellations from such
	 * dialogs have no effect here.
	 */
	@Override
	public final void onCancelled(String tag) {}

	/**
	 * ダイアログイベントリスナ
	 */
	public interface DialogListener {
		/**
		 * Implemented by the target fragment or the hosting activity; onAttach decides which one
		 * becomes the listener.
		 */
		public void onCallClicked(String tag);
	}

	/**
	 * Tel部分情報 ParcelのDto
	 */
	public static class TelInfo implements Parcelable {
		public String telNumber;
		public boolean isFree;
		public String companyName;
		public String businessHours;
		public String regularHoliday;

		@Override
		public final int describeContents() {
			return 0;
		}

		/**
		 * The write order must match createFromParcel field by field, or the values would land in
		 * the wrong fields on the other side.
		 */
		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			dest.writeString(telNumber);
			// The boolean is sent as a single byte, 1 or 0, and is read back as true for any
			// nonzero byte.
			dest.writeByte((byte)(isFree ? 1 : 0));
			dest.writeString(companyName);
			dest.writeString(businessHours);
			dest.writeString(regularHoliday);
		}

		/**
		 * 当クラスCreator(@see Parcelable.Creator)
		 */
		public static final Parcelable.Creator<TelInfo> CREATOR = new Parcelable.Creator() {
			@Override
			public final TelInfo createFromParcel(Parcel source) {
				TelInfo dto = new TelInfo();
				dto.telNumber = source.readString();
				// Reads in the same order as writeToParcel: number, free flag, company name,
				// hours, holiday.
				dto.isFree = source.readByte() != 0;
				dto.companyName = source.readString();
				dto.businessHours = source.readString();
				dto.regularHoliday = source.readString();
				return dto;
			}

			@Override
			public final TelInfo[] newArray(int size) {
				return new TelInfo[size];
			}
		};
	}

	/**
	 * Tel部分情報と文字列の組
	 */
	public static class TelInfoX {
		/**
		 * An immutable pairing of a TelInfo with a string; both fields are final and set only by
		 * the constructor.
		 */
		public final TelInfo telInfo;
		public final String text;

		public TelInfoX(TelInfo telInfo, String text) {
			this.telInfo = telInfo;
			this.text = text;
		}
	}
}
