package jp.co.solnevan.android.suumo.legacy.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

public class ParamUtil {

	/**
	 * Copies the given Parcelable into an instance of the given class through its CREATOR.
	 */
	public static <T> T readParcelableViaCreator(Class<T> clazz, Parcelable parcelable) {
		// Null input yields null before any reflection on the class.
		if (parcelable == null) {
			return null;
		}
		try {
			// getField finds only public fields, inherited ones included; without a public CREATOR
			// this method returns null.
			Field field = clazz.getField("CREATOR");
			Class<?> creatorType = field.getType();
			// The declared type must be exactly Parcelable.Creator; a CREATOR declared with a
			// subtype or a concrete class makes this return null.
			if (creatorType == Parcelable.Creator.class) {
				Parcel p = null;
				try {
					p = Parcel.obtain();
					parcelable.writeToParcel(p, 0);
					// Rewinds so the creator reads from the start of what was just written.
					p.setDataPosition(0);
					@SuppressWarnings("unchecked")
					T model = (T) ((Parcelable.Creator<?>) field.get(clazz)).createFromParcel(p);
					return model;
				}
				finally {
					// Returns the parcel to the pool on every path, including when
					// createFromParcel throws.
					if (p != null) p.recycle();
				}
			}
		}
		catch (NoSuchFieldException ignore) {
		}
		catch (IllegalAccessException ignore) {
		}
	    return null;
	}

	/**
	 * Creates a copy of the given PropertyListRequestDto by writing it to a Parcel and reading it back.
	 *
	 * @param param PropertyListRequestDto to copy
	 * @return the copy, or null if param is null
	 */
	public static PropertyListRequestDto copyPropertyListRequestDto(PropertyListRequestDto param) {
		if (param == null) {
			return null;
		}

		Parcel parcel = null;
		try {
			parcel = Parcel.obtain();
			param.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			// Reads back the bytes just written, so the result is a separate instance built by
			// CREATOR.
			PropertyListRequestDto paramClone = PropertyListRequestDto.CREATOR.createFromParcel(parcel);
			return paramClone;
		}
		finally {
			if (parcel != null) {
				parcel.recycle();
			}
		}
	}

	public static class KrType {
		public final boolean is011;
		public final boolean is020;
		public final boolean is021;
		public final boolean is030;
		public final boolean is020Or021;
		public final boolean enabled;

		/**
		 * Each flag is true only for an exact match; null or any other code leaves all four false.
		 */
		public KrType(String krType, boolean enabled) {
			"010".equals(krType);
			this.is011 = "011".equals(krType);
			this.is020 = "020".equals(krType);
			this.is021 = "021".equals(krType);
			this.is030 = "030".equals(krType);
			this.is020Or021 = is020 || is021;
			this.enabled = enabled;
		}

	}
}
