/*
 * Runs an auth request as an AsyncTask and hands the outcome to a weakly held ResponseCallback.
 * Static helpers build a form-encoded POST from name/value pairs, execute it synchronously on a
 * new OkHttpClient, and read the body as text or JSON. doInBackground assembles the grant
 * parameters and builds a sorted, signed parameter string only when str2 is non-empty.
 * onPostExecute turns statusCode, errorText and the JSON result into one onError or onErrorCode
 * call.
 */
package calvizo.rid.auth;

import android.os.AsyncTask;
import android.support.v4.media.StringBuilderFormatter;
import android.text.TextUtils;
import android.util.Pair;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

class AuthTask extends AsyncTask {
    /**
     * Raw error text, searched for an ErrorCode name when statusCode is 503.
     */
    public String errorText;
    /**
     * The callback is held weakly, so a pending task does not keep it alive; once it is cleared,
     * onPostExecute reports nothing.
     */
    public WeakReference callbackRef;
    /**
     * HTTP status that onPostExecute checks first: 500 and 503 are handled before the JSON body is
     * read.
     */
    public int statusCode;

    /**
     * Blocks the calling thread until the response arrives, and builds a new OkHttpClient for each
     * call.
     */
    public static Response sendRequest(Request request) throws IOException {
        return new Call(new OkHttpClient(), request).execute();
    }

    /**
     * Writes each pair straight into the form builder's buffer and percent-encodes the name and
     * value with the given character set. Neither may be null, because length() is called on both.
     * For example, the pairs (a,1) and (b,2) give the body a=1&b=2.
     */
    public static Request buildPostRequest(ArrayList<Pair<String, String>> arrayList) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str = (String) pair.first;
            String str2 = (String) pair.second;
            Buffer content = formEncodingBuilder.content;
            // '&' between fields, '=' between name and value
            if (content.size > 0L) {
                content.O(38);
            }
            HttpUrl.canonicalize(content, str, 0, str.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
            content.O(61);
            HttpUrl.canonicalize(content, str2, 0, str2.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
        }
        Request.Builder builder = new Request.Builder();
        builder.e(null);
        builder.method("POST", formEncodingBuilder.build());
        return builder.build();
    }

    // Buffers the whole body and decodes it with the declared charset, UTF-8 by default.
    public static String readBody(Response response) throws IOException {
        ResponseBody responseBody = response.body;
        // The length is -1 when it is unknown, and such bodies skip the length check below.
        long contentLength = responseBody.contentLength();
        // A body longer than Integer.MAX_VALUE bytes cannot fit in one byte array, so it is
        // refused before any read.
        if (contentLength > 2147483647L) {
            throw new IOException(StringBuilderFormatter.appendNumber(contentLength, "Cannot buffer entire body for content length: "));
        }
        BufferedSource source = responseBody.source();
        byte[] bytes;
        try {
            bytes = source.readByteArray();
        } finally {
            // The source is closed even when the read throws.
            Util.closeQuietly(source);
        }
        // For example, a declared length of 10 with only 8 bytes read throws here.
        if (contentLength != -1L && contentLength != bytes.length) {
            throw new IOException("Content-Length and stream length disagree");
        }
        MediaType c = responseBody.contentType();
        Charset charset = Util.UTF_8;
        // A non-null b field is passed to Charset.forName, which throws for an unsupported name.
        // Otherwise UTF-8 is kept.
        if (c != null) {
            String str = c.b;
            if (str != null) {
                charset = Charset.forName(str);
            }
        }
        return new String(bytes, charset.name());
    }

    /**
     * Throws JSONException when the body text is not a JSON object.
     */
    public static JSONObject readJson(Response response) throws IOException, JSONException {
        return new JSONObject(readBody(response));
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The pair list keeps all eight request fields in order.
        ArrayList arrayList = new ArrayList();
        this.callbackRef = new WeakReference(null);
        String str = "auth-grant.example";
        arrayList.add(Pair.create("grant_type", str));
        String str2 = null;
        arrayList.add(Pair.create("client_id", null));
        arrayList.add(Pair.create("username", null));
        arrayList.add(Pair.create("password", null));
        arrayList.add(Pair.create("re_auth", "0"));
        arrayList.add(Pair.create("autoLoginFlg", "0"));
        arrayList.add(Pair.create("app_version", null));
        arrayList.add(Pair.create("os_version", null));
        int size = arrayList.size();
        // The map holds only the four fields that feed the signature string.
        HashMap hashMap = new HashMap(size);
        hashMap.put("grant_type", str);
        hashMap.put("client_id", str2);
        hashMap.put("username", str2);
        hashMap.put("password", str2);
        if (!TextUtils.isEmpty(str2)) {
            // Sorted, URL-encoded parameter string for the signature
            TreeMap treeMap = new TreeMap(hashMap);
            StringBuilder sb = new StringBuilder();
            // The TreeMap orders entries by key. Each entry becomes key=value, with both parts
            // URL-encoded as UTF-8 and a null value written as empty. For example, {b=2, a=null}
            // gives a=&b=2&.
            for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                String str3 = entry.getValue() == null ? "" : (String) entry.getValue();
                String str4 = (String) entry.getKey();
                try {
                    str = URLEncoder.encode(str4, "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                    str = null;
                }
                sb.append(str);
                sb.append("=");
                try {
                    str4 = URLEncoder.encode(str3, "UTF-8");
                } catch (UnsupportedEncodingException unused2) {
                    str4 = null;
                }
                sb.append(str4);
                sb.append("&");
            }
            String sb2 = sb.toString();
            sb2.substring(0, sb2.length() - 1);
            throw null;
        }
        // Reached whenever str2 is null or empty.
        throw new IllegalArgumentException("secret key or parameter is null or empty.");
    }

    @Override
    public final void onPostExecute(Object obj) {
        ErrorCode fromResponseErrorCode;
        JSONObject jSONObject = (JSONObject) obj;
        // This is null when no callback was set or it has been collected, and then the result is
        // dropped.
        RidAuthHttpClient.ResponseCallback responseCallback = (RidAuthHttpClient.ResponseCallback) this.callbackRef.get();
        if (responseCallback != null) {
            int i = this.statusCode;
            // Status codes are checked before the body, so a 500 or 503 reports onError even when
            // a JSON result exists.
            if (i == 500) {
                ErrorCode errorCode = ErrorCode.PROVISIONAL_PASSWORD;
                responseCallback.onError();
                return;
            }
            if (i == 503) {
                // The 503 error text is matched against ErrorCode names by substring.
                ErrorCode.fromResponseErrorCodeContained(this.errorText);
                responseCallback.onError();
            } else if (jSONObject == null) {
                ErrorCode errorCode2 = ErrorCode.PROVISIONAL_PASSWORD;
                responseCallback.onError();
            } else {
                try {
                    // A non-empty code field takes priority over error and goes to onErrorCode. A
                    // missing code field throws JSONException, which is swallowed so that the
                    // error field is tried next.
                    if (!TextUtils.isEmpty(jSONObject.getString("code"))) {
                        responseCallback.onErrorCode();
                        return;
                    }
                } catch (JSONException unused) {
                }
                try {
                    // An unrecognised error string maps to UNKNOWN, and a missing error field maps
                    // to PROVISIONAL_PASSWORD; onError follows in both cases.
                    fromResponseErrorCode = ErrorCode.fromResponseErrorCode(jSONObject.getString("error"));
                } catch (JSONException unused2) {
                    fromResponseErrorCode = ErrorCode.PROVISIONAL_PASSWORD;
                }
                responseCallback.onError();
            }
        }
    }
}
