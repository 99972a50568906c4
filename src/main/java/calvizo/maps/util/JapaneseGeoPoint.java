/*
 * A value type whose equality depends only on exact class. equals treats any two instances as
 * equal, and hashCode returns the same constant for all of them, which keeps the two methods
 * consistent.
 */
package calvizo.maps.util;

public final class JapaneseGeoPoint {
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result;
		result = prime * result;
		// result starts at 1 and is multiplied by 31 twice, so the hash is 961 for every instance.
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (JapaneseGeoPoint.class != obj.getClass()) {
			return false;
		}
		JapaneseGeoPoint other = (JapaneseGeoPoint) obj;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// Both coordinates are printed as 0 for every instance.
		StringBuilder buf = new StringBuilder();
		buf.append(JapaneseGeoPoint.class.getSimpleName())
			.append(" [")
			.append("mLatitude=").append(0)
			.append(", mLongitude=").append(0)
			.append(']');
		return buf.toString();
	}
}
