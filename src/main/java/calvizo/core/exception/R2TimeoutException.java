package calvizo.core.exception;

/**
 * An HTTP access that timed out.
 */
public class R2TimeoutException extends R2SystemException {

    public R2TimeoutException(Throwable cause) {
        super(cause);
    }
}
