package calvizo.core.exception;

/**
 * Checked failure of the SDK's own helpers (encoding, crypto, HTTP, files).
 */
public class R2SystemException extends Exception {

    public R2SystemException(String message) {
        super(message);
    }

    public R2SystemException(Throwable cause) {
        super(cause);
    }

    public R2SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
