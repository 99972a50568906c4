/*
 * Declares an empty Builder and the two-method ResponseCallback that AuthTask invokes.
 */
package calvizo.rid.auth;

public final class RidAuthHttpClient {

    public static final class Builder {
    }

    public interface ResponseCallback {
        void onError();

        void onErrorCode();
    }
}
