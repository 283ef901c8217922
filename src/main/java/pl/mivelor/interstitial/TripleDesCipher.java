/*
 * Wraps a triple-DES cipher keyed from a UTF-8 string. Text is Base64-encoded before encryption,
 * the ciphertext is Base64-encoded again, and decrypt undoes both layers. Both methods return null
 * on failure instead of throwing. The Cipher object is per-instance state that each call
 * re-initializes, so one instance must not be used by two threads at once.
 */
package pl.mivelor.interstitial;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesCipher {
	private Cipher cipher;
	private SecretKey key;

	public TripleDesCipher(String key) {
		try {
			// DESedeKeySpec reads the first 24 bytes and throws if there are fewer; sneakyThrow
			// rethrows that error unchanged.
			byte[] keyBytes = key.getBytes("UTF8");
			DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
			
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
			// "DESede" alone selects the provider's default mode and padding, which the other side
			// must match.
			cipher = Cipher.getInstance("DESede");
			
			this.key = factory.generateSecret(keySpec);
		} catch (Throwable err) {
			throw TripleDesCipher.<RuntimeException>sneakyThrow(err);
		}
	}

	public String encrypt(String text) {
		String encstr = null;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// The cipher input is the Base64 text of the UTF-8 bytes, not the raw bytes.
			byte[] plainTextBytes = Base64.encodeToString(text.getBytes("UTF8"), Base64.DEFAULT).getBytes("UTF8");
			byte[] encryptedBytes = cipher.doFinal(plainTextBytes);
			encstr = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encstr;
	}

	public String decrypt(String text) {
		String decstr = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] encryptedBytes = Base64.decode(text, Base64.DEFAULT);
			byte[] base64Bytes = cipher.doFinal(encryptedBytes);

			StringBuffer decrypedValueBuffer = new StringBuffer();
		    for (int i = 0; i < base64Bytes.length; i++) {                   
		        // Each byte becomes one char, which matches because the decrypted bytes are Base64
		        // text and therefore ASCII.
		        decrypedValueBuffer.append( (char) base64Bytes[i]);
		    }     
		    decstr = decrypedValueBuffer.toString();
		    // The inner Base64 layer is decoded and turned into a string with the platform default
		    // charset.
		    return new String(Base64.decode(decstr, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
			decstr = null;
		}

		return decstr;
	}

	// Rethrows the original exception without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception leave a method that declares none.
		throw (T) thrown;
	}
	
}
