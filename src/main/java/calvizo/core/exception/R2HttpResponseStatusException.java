package calvizo.core.exception;

/**
 * An HTTP response whose status the caller does not accept.
 */
public class R2HttpResponseStatusException extends R2SystemException {

    public R2HttpResponseStatusException(String url, int statusCode) {
        super("HTTP " + statusCode + ": " + url);
    }
}
