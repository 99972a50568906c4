package calvizo.core.exception;

/**
 * A read or write that failed with an IOException.
 */
public class R2IOException extends R2SystemException {

    public R2IOException(Throwable cause) {
        super(cause);
    }
}
