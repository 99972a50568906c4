/*
 * Reads the stored access token from private shared preferences and decrypts it with CipherUtil,
 * initialising CipherUtil's shared context first if it is unset.
 */
package calvizo.rid.auth;

import android.content.Context;
import android.text.TextUtils;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.CipherUtil;

public final class RidAuthLoginManager {
    public static String loadAccessToken(Context context) {
        String token = context.getSharedPreferences("calvizo-rid-auth-accesstoken.xml", Context.MODE_PRIVATE).getString("calvizo-rid-auth-accesstoken", null);
        // A null or empty stored value is returned without decrypting.
        if (TextUtils.isEmpty(token)) {
            return token;
        }
        try {
            if (CipherUtil.sharedContext == null) {
                CipherUtil.initContext(context);
            }
            return CipherUtil.decrypt(token);
        } catch (R2SystemException unused) {
            return null;
        }
    }
}
