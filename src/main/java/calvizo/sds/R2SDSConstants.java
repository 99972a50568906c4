/*
 * Deprecated; passes the UTF-8 JSON media type string to MediaType.Companion.b once, at class
 * load.
 */
package calvizo.sds;

import java.util.regex.Pattern;

import okhttp3.MediaType;

@Deprecated
public class R2SDSConstants {
    static {
        Pattern pattern = MediaType.c;
        MediaType.Companion.b("application/json; charset=utf-8");
    }
}
