/*
 * Parses the UTF-8 JSON media type once, when the class loads; both nested classes are empty.
 */
package calvizo.rid.auth;

import com.squareup.okhttp.MediaType;

final class Constants {
    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    public static class RequestParams {
    }

    public static class ResponseNames {
    }
}
