package calvizo.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored login token is encrypted with the install's own key and read back. */
@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void encryptedTextDecryptsToTheOriginal() throws Exception {
        CipherUtil.initContext(RuntimeEnvironment.getApplication());
        String token = "access-token-123";
        String sealed = CipherUtil.encrypt(token);
        assertNotEquals(token, sealed);
        assertEquals(token, CipherUtil.decrypt(sealed));
    }
}
