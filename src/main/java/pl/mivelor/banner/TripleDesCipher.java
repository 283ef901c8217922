/*
 * Encrypts and decrypts strings with Triple DES (the JCE "DESede" algorithm), keyed by the UTF-8
 * bytes of the secret. Plain text is first Base64-encoded, and those Base64 bytes are encrypted.
 * The ciphertext is Base64-encoded again for transport. decrypt undoes the steps in reverse. Both
 * methods return null on any failure.
 */
package pl.mivelor.banner;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesCipher {

    private Cipher cipher;
    private SecretKey key;

    public TripleDesCipher(String secret) {
        byte[] secretRaw;
        try {
            secretRaw = secret.getBytes("UTF8");
            // DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter secret
            // makes it throw.
            DESedeKeySpec keyspec = new DESedeKeySpec(secretRaw);
            SecretKeyFactory keyfactoty = SecretKeyFactory.getInstance("DESede");
            this.cipher = Cipher.getInstance("DESede");
            this.key = keyfactoty.generateSecret(keyspec);
        } catch (Exception e) {
            // Rethrows the original exception, checked or not, without declaring it, so
            // construction fails with the real cause.
            throw sneakyThrow(e);
        }
    }

    public final String encrypt(String data) {
        String encrypted = null;
        try {
            // The one Cipher is re-initialized on every call, so a single instance must not be
            // shared between threads at once.
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key);
            byte[] dataBytes = data.getBytes("UTF8");
            byte[] base64Bytes = Base64.encodeToString(dataBytes, Base64.DEFAULT).getBytes("UTF8");
            byte[] encryptedBytes = this.cipher.doFinal(base64Bytes);
            encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            encrypted = null;
        }
        return encrypted;
    }

    public final String decrypt(String encoded) {
        String decoded = null;
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.key);
            byte[] encryptedBytes = Base64.decode(encoded, Base64.DEFAULT);
            byte[] base64Bytes = this.cipher.doFinal(encryptedBytes);
            StringBuffer sb = new StringBuffer();
            // Each decrypted byte becomes one char, which works because the bytes are Base64 text
            // and so plain ASCII.
            for (int i = 0; i < base64Bytes.length; i++)
                sb.append((char) base64Bytes[i]);
            String base64Text = sb.toString();
            byte[] dataBytes = Base64.decode(base64Text, Base64.DEFAULT);
            // Decodes with the platform default charset, not the UTF-8 that encrypt used.
            decoded = new String(dataBytes);
        } catch (Exception e) {
            decoded = null;
        }
        return decoded;
    }

    // rethrows the original exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
