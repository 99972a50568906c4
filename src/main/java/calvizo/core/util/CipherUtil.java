/*
 * Encrypts and decrypts strings with AES under one key per install, kept in private preferences.
 * initContext must run first: it hashes the device ID from IdUtil into a preferences file name,
 * loads the Base64 key stored there or generates and saves a new 128-bit one, and sets
 * sharedContext. encrypt and decrypt read sharedContext, take a Cipher from that key's pool or
 * build and init a new one, and produce or accept Base64 text with NO_WRAP. The two static pool
 * maps are shared by all threads and keyed by the context's keyId.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import calvizo.core.exception.R2SystemException;
import calvizo.core.security.PRNGFixes;

/**
 * 暗号関連ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class CipherUtil {

    /**
     * Has no members; CipherContextImpl holds the key data.
     */
    public interface CipherContext {
        
    }
    
    public static class CipherContextImpl implements CipherContext {
        
        /**
         * Raw AES key bytes; every SecretKeySpec in encrypt and decrypt is built from them.
         */
        public final byte[] key;
        
        public final String keyId;
        
        public CipherContextImpl(final byte[] key) throws R2SystemException {
            this.key = key;
            try {
                // keyId is Base64 of the class name, "AES" and the Base64 key, so equal key bytes
                // give the same pools and different keys give different ids; UTF-8 always exists,
                // but getBytes(String) still forces handling of the checked exception.
                this.keyId = Base64.encodeToString((getClass().getName() + "AES" + Base64.encodeToString(key, Base64.NO_WRAP)).getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (final UnsupportedEncodingException e) {
                throw new R2SystemException(e);
            }
        }
        
    }

    /**
     * Set by initContext; encrypt and decrypt copy it into a local once per call so they use one
     * context for the whole call.
     */
    public static CipherContextImpl sharedContext; // シングルトン
    
    /**
     * Maps keyId to a pool of initialized ciphers; encrypt and decrypt need separate maps because
     * a Cipher is fixed to one mode by init.
     */
    public static final ConcurrentHashMap<String, Queue<Cipher>> encryptQueues = new ConcurrentHashMap<String, Queue<Cipher>>();
    public static final ConcurrentHashMap<String, Queue<Cipher>> decryptQueues = new ConcurrentHashMap<String, Queue<Cipher>>();

    /**
     * Get-or-create without locks: a hit returns at once; otherwise putIfAbsent keeps whichever
     * queue got in first, so every caller for one keyId gets the same queue.
     */
    public static Queue<Cipher> getEncryptQueue(CipherContextImpl context) {
        Queue<Cipher> queue = encryptQueues.get(context.keyId);
        if (queue != null) return queue;
        queue = new ConcurrentLinkedQueue<Cipher>();
        Queue<Cipher> prev = encryptQueues.putIfAbsent(context.keyId, queue);
        return prev != null ? prev : queue;
    }

    /**
     * Same get-or-create as getEncryptQueue, over the decrypt map.
     */
    public static Queue<Cipher> getDecryptQueue(CipherContextImpl context) {
        Queue<Cipher> queue = decryptQueues.get(context.keyId);
        if (queue != null) return queue;
        queue = new ConcurrentLinkedQueue<Cipher>();
        Queue<Cipher> prev = decryptQueues.putIfAbsent(context.keyId, queue);
        return prev != null ? prev : queue;
    }
    
    /**
     * 指定文字列を暗号化します。暗号化方式：AES<p>
     * 戻り値は{@link Base64#encode(byte[], int) Base64.encode(byte[], Base64.NO_WRAP)}です。
     * @param string 暗号化文字列
     * @return AESにより暗号化された文字列
     * @throws R2SystemException 処理に失敗した場合
     */
    public static String encrypt(final String string) throws R2SystemException {
        // If initContext has not run, this is null and the queue lookup throws
        // NullPointerException, which the outer catch wraps as R2SystemException.
        CipherContextImpl context = sharedContext;
        try {
            byte[] bytes = string.getBytes("UTF-8");
            // poll returns null on an empty queue, which leads to building a fresh cipher below.
            Cipher cipher = getEncryptQueue(context).poll();
            if (cipher == null) {
                Key key = new SecretKeySpec(context.key, "AES");
                try {
                    cipher = Cipher.getInstance("AES");
                    // A new cipher must be initialized in ENCRYPT_MODE before doFinal can use it.
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                } catch (final Exception e) {
                    throw new R2SystemException(e);
                }
            }
            try {
                byte[] result = cipher.doFinal(bytes);
                Queue<Cipher> queue = getEncryptQueue(context);
                if (queue.size() < 0) {
                    queue.offer(cipher); // 再利用可能ならば戻す
                }
                // NO_WRAP keeps the output on one line and matches the flag decrypt uses to
                // decode.
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (final Exception e) {
                throw new R2SystemException(e);
            }
        } catch (final Exception e) {
            throw new R2SystemException(e);
        }
    }
    
    /**
     * 指定文字列を復号します。暗号化方式：AES<p>
     * 引数は{@link Base64#encode(byte[], int) Base64.encode(byte[], Base64.NO_WRAP)}で符号化された文字列です。
     * @param string 復号文字列
     * @return 復号された文字列
     * @throws R2SystemException 処理に失敗した場合
     */
    public static String decrypt(final String string) throws R2SystemException {
        CipherContextImpl context = sharedContext;
        try {
            byte[] bytes = Base64.decode(string, Base64.NO_WRAP);
            // As in encrypt, an empty pool yields null and a new cipher is built in DECRYPT_MODE.
            Cipher cipher = getDecryptQueue(context).poll();
            if (cipher == null) {
                Key key = new SecretKeySpec(context.key, "AES");
                try {
                    cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                } catch (final Exception e) {
                    throw new R2SystemException(e);
                }
            }
            byte[] result;
            try {
                // A wrong key or corrupted input makes doFinal throw, which is reported as
                // R2SystemException.
                result = cipher.doFinal(bytes);
                Queue<Cipher> queue = getDecryptQueue(context);
                if (queue.size() < 0) {
                    queue.offer(cipher); // 再利用可能ならば戻す
                }
            } catch (final Exception e) {
                throw new R2SystemException(e);
            }
            // Decodes as UTF-8 to mirror the getBytes("UTF-8") in encrypt.
            return new String(result, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new R2SystemException(e);
        }
    }
    
    /**
     * コンテキストを初期化します。
     * @param context Android Application/Activity context
     * @throws R2SystemException 処理に失敗した場合
     */
    public static void initContext(final Context context) throws R2SystemException {
        // PRNGFixesクラスを初期化
        int prngStatus = PRNGFixes.status;
        
        // The device ID picks the preferences file that holds the key, so the key is stored apart
        // from the default preferences where IdUtil keeps the ID.
        String uuid = IdUtil.getDeviceId(context);
        try {
            // MD5 of the ID in the platform default charset; the digest is 16 bytes.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(uuid.getBytes());
            byte[] hash = digest.digest();
    
            // Hex-encodes the digest: each byte is masked to 0..255 and padded to two digits, for
            // example 0x0A gives "0a" and -1 gives "ff", so the file name has 32 characters.
            StringBuffer buf = new StringBuffer(hash.length * 2);
            for (byte b : hash) {
                int i = (b & 0xFF);
                if (i < 0x10) buf.append('0');
                buf.append(Integer.toHexString(i));
            }
            
            SharedPreferences preferences = context.getSharedPreferences(buf.toString(), Context.MODE_PRIVATE);
            // A null result means no key is saved yet, so the first call generates one.
            String secretKey = preferences.getString("NF5RK84D2H", null);
            byte[] keyBytes;
            if (secretKey == null) {
                Key key;
                try {
                    KeyGenerator generator = KeyGenerator.getInstance("AES");
                    SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
                    generator.init(128, rand);
                    key = generator.generateKey();
                } catch (final Exception e) {
                    throw new R2SystemException(e);
                }
                // The raw key bytes are saved as NO_WRAP Base64, which the else branch decodes
                // back to the same bytes on later runs.
                keyBytes = key.getEncoded();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("NF5RK84D2H", Base64.encodeToString(keyBytes, Base64.NO_WRAP));
                // commit writes synchronously, so the key is on disk before sharedContext is set.
                editor.commit();
            } else {
                keyBytes = Base64.decode(secretKey, Base64.NO_WRAP);
            }
            sharedContext = new CipherContextImpl(keyBytes);
        } catch (final NoSuchAlgorithmException e) {
            throw new R2SystemException(e);
        }
    }

}
