/*
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (the library is not served):
 * records nothing and opens the URL's stream unchanged.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
