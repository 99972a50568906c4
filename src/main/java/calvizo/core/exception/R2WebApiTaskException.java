package calvizo.core.exception;

/**
 * A web API task that failed after its response was read.
 */
public class R2WebApiTaskException extends R2SystemException {

    public R2WebApiTaskException(String message) {
        super(message);
    }
}
