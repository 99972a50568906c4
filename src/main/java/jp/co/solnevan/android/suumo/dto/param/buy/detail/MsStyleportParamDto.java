/*
 * Passes two strings through a Parcel, the URL first and the project code second. The Parcel
 * constructor at the end of the class reads them in that order, and CREATOR delegates to it.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsStyleportParamDto implements Parcelable {
	
	public String styleportUrl;
	public String projectCd;
	
	public MsStyleportParamDto() {
		super();
	}
	
	@Override
	public void writeToParcel(Parcel aDest, int aFlags ) {
		aDest.writeString(styleportUrl);
		aDest.writeString(projectCd);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * CREATOR may refer to the constructor declared below it, since the anonymous class only calls
	 * it later at run time.
	 */
	public static final Parcelable.Creator<MsStyleportParamDto> CREATOR
		= new Parcelable.Creator<MsStyleportParamDto>() {
	    @Override
	    public MsStyleportParamDto createFromParcel(Parcel source) {
	    	MsStyleportParamDto aPdt = new MsStyleportParamDto(source);
	    	return aPdt;
	    }
	
	    @Override
	    public MsStyleportParamDto[] newArray(int size) {
	    	return new MsStyleportParamDto[size];
	    }
	};

	/**
	 * Reads the two strings in the same order writeToParcel wrote them; swapping either side would
	 * swap the values.
	 */
	public MsStyleportParamDto(Parcel aSource ) {
		styleportUrl = aSource.readString();
		projectCd = aSource.readString();
	}
}
