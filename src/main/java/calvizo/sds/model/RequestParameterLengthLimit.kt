/*
 * Byte limits, not character counts, applied to request values through Util.truncateToByteLimit.
 */
package calvizo.sds.model

internal const val APP_VERSION_NAME_BYTE_LIMIT = 20 // Byte

internal const val VERSION_CODE_BYTE_LIMIT = 9 // Byte

internal const val STACKTRACE_BYTE_LIMIT = 8 * 1000 // Byte

internal const val OPINION_INFO_BYTE_LIMIT = 8 * 1000 // Byte

internal const val EX_ITEMS_VALUE_BYTE_LIMIT = 1 * 1000 // Byte
