/*
 * Wraps a list of strings, such as values gathered by a condition screen, so it can travel as a
 * Parcelable. Both constructors create the list before anything else touches it.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 検索条件結果保持用DTO
 */
public class ConditionResultDto implements Parcelable {

    /** Condition画面などから取得された値のリスト */
    public List<String> values;

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The whole list goes out as one string list, and the Parcel constructor reads it back in
    	// a single call.
    	dest.writeStringList(this.values);
	}

	/**
	 * コンストラクタ
	 */
    public ConditionResultDto() {
    	this.values = new ArrayList<String>();
	}
    
    /**
     * コンストラクタ
     * @param in 復元対象のデータ
     */
    public ConditionResultDto(Parcel in) {
    	// readStringList fills a list that already exists instead of returning a new one, so the
    	// list must be created before the call.
    	this.values = new ArrayList<String>();
    	in.readStringList(this.values);
	}

    /**
     * インスタンスの復元に必要なパラメータ
     */
	public static final Parcelable.Creator<ConditionResultDto> CREATOR = new Parcelable.Creator<ConditionResultDto>() {
		@Override
		public ConditionResultDto[] newArray(int size) {
			return new ConditionResultDto[size];
		}
		
		@Override
		public ConditionResultDto createFromParcel(Parcel in) {
			return new ConditionResultDto(in);
		}
	};
}
