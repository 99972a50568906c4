/*
 * Lists the auth error kinds and turns a response string into one by exact or upper-cased name, or
 * by substring in the contained variant, falling back to UNKNOWN.
 */
package calvizo.rid.auth;

public enum ErrorCode {
    PROVISIONAL_PASSWORD,
    INVALID_REQUEST,
    SHORT_PASSWORD,
    INVALID_PASSWORD,
    BLACK_MEMBER,
    QUIT_MEMBER,
    LOCK_MEMBER,
    SERVER_ERROR,
    SorryServerPlanStopException,
    SorryServerTroubleException,
    UNKNOWN;

    /**
     * The exact name is tried first, then the upper-cased name. For example, lock_member gives
     * LOCK_MEMBER. The mixed-case Sorry constants match only when spelled exactly.
     */
    public static ErrorCode fromResponseErrorCode(String code) {
        try {
            return valueOf(code);
        } catch (IllegalArgumentException unused) {
        }
        try {
            return valueOf(code.toUpperCase());
        } catch (IllegalArgumentException unused) {
            return UNKNOWN;
        }
    }

    public static ErrorCode fromResponseErrorCodeContained(String code) {
        try {
            ErrorCode fromResponseErrorCode = fromResponseErrorCode(code);
            if (fromResponseErrorCode != UNKNOWN) {
                return fromResponseErrorCode;
            }
        } catch (IllegalArgumentException unused) {
        }
        // The substring search is case-sensitive and walks the constants in declaration order, so
        // the first name found wins. For example, "E: LOCK_MEMBER" gives LOCK_MEMBER.
        for (ErrorCode errorCode : ErrorCode.class.getEnumConstants()) {
            String name = errorCode.toString();
            if (name.length() <= code.length() && code.indexOf(name) >= 0) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
