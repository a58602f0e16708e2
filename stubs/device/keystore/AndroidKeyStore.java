// Stand-in for the device's Android keystore, which Robolectric lacks: a provider under its
// name whose AES key generator takes a KeyGenParameterSpec and gives a random software key.
package keystore;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStore extends Provider {

    public AndroidKeyStore() {
        super("AndroidKeyStore", "1", "stand-in");
        put("KeyGenerator.AES", Aes.class.getName());
    }

    public static class Aes extends KeyGeneratorSpi {
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            return new SecretKeySpec(key, "AES");
        }
    }
}
