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
            DESedeKeySpec keyspec = new DESedeKeySpec(secretRaw);
            SecretKeyFactory keyfactoty = SecretKeyFactory.getInstance("DESede");
            this.cipher = Cipher.getInstance("DESede");
            this.key = keyfactoty.generateSecret(keyspec);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public final String encrypt(String data) {
        String encrypted = null;
        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key);
            byte[] encoded = data.getBytes("UTF8");
            byte[] encoded_2 = android.util.Base64.encodeToString(encoded, android.util.Base64.DEFAULT).getBytes("UTF8");
            byte[] encrypted_2 = this.cipher.doFinal(encoded_2);
            encrypted = android.util.Base64.encodeToString(encrypted_2, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            encrypted = null;
        }
        return encrypted;
    }

    public final String decrypt(String encoded) {
        String decoded = null;
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.key);
            byte[] output = android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
            byte[] output_2 = this.cipher.doFinal(output);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < output_2.length; i++)
                sb.append((char) output_2[i]);
            String output_3 = sb.toString();
            byte[] output_4 = android.util.Base64.decode(output_3, android.util.Base64.DEFAULT);
            decoded = new String(output_4);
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
