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

    public static ErrorCode fromResponseErrorCode(String str) {
        try {
            return valueOf(str);
        } catch (IllegalArgumentException unused) {
        }
        try {
            return valueOf(str.toUpperCase());
        } catch (IllegalArgumentException unused) {
            return UNKNOWN;
        }
    }

    public static ErrorCode fromResponseErrorCodeContained(String str) {
        try {
            ErrorCode fromResponseErrorCode = fromResponseErrorCode(str);
            if (fromResponseErrorCode != UNKNOWN) {
                return fromResponseErrorCode;
            }
        } catch (IllegalArgumentException unused) {
        }
        for (ErrorCode errorCode : ErrorCode.class.getEnumConstants()) {
            String errorCode2 = errorCode.toString();
            if (errorCode2.length() <= str.length() && str.indexOf(errorCode2) >= 0) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
