/*
 * Builds a beacon query string from a list of recommendation entries plus an optional list-level
 * recId. toParams emits recid, then recinfo, joining each entry as recId@recType with underscores.
 * It then adds base_kbn, joining only the non-empty baseKbn values.
 */
package jp.co.solnevan.android.suumo.ms.data.log

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam

class RalvoVelRecommendParam : ArrayList<RalvoVelRecommendParam.Entry>, IParam {
	constructor() : super()

	var recId: String? = null

	/**
	 * Example: recId R with entries (a, x, b1) and (null, y, null) gives
	 * recid=R&recinfo=a@x_y&base_kbn=b1. An empty list gives an empty string.
	 */
	override fun toParams(): String {
		if (isEmpty()) {
			return ""
		}
		val sb = StringBuilder()
		if (!recId.isNullOrEmpty()) {
			sb.append("recid").append("=").append(recId).append("&")
		}
		sb.append("recinfo").append("=")
		for ((i, entry) in withIndex()) {
			if (i > 0) {
				sb.append("_")
			}
			if (!entry.recId.isNullOrEmpty()) {
				sb.append(entry.recId).append("@")
			}
			sb.append(entry.recType ?: "")
		}

		var baseKbnOpened = false
		for (entry in this) {
			if (entry.baseKbn.isNullOrEmpty()) {
				continue
			}
			if (baseKbnOpened) {
				sb.append("_")
			} else {
				sb.append("&").append("base_kbn").append("=")
				baseKbnOpened = true
			}
			sb.append(entry.baseKbn)
		}
		return sb.toString()
	}

	data class Entry(
		var recId: String?,
		var recType: String?,
		var baseKbn: String?
	)

	override val size: Int
		get() = super.size

	override fun removeAt(index: Int): Entry {
		return super.removeAt(index)
	}
}
