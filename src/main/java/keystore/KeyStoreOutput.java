/*
 * Bundles an output stream and its protection for writing a PKCS#12 key store through
 * BouncyCastle. The boolean goes to the superclass's DER-encoding flag, and the constructors
 * without it pass false. A char[] password is wrapped in PasswordProtection, or handed to the
 * superclass's char[] constructor.
 */
package keystore;

import java.io.OutputStream;
import java.security.KeyStore;

import org.bouncycastle.jcajce.PKCS12StoreParameter;

public class KeyStoreOutput extends PKCS12StoreParameter {
    public KeyStoreOutput(OutputStream outputStream, KeyStore.ProtectionParameter protectionParameter) {
        super(outputStream, protectionParameter, false);
    }

    public KeyStoreOutput(OutputStream outputStream, KeyStore.ProtectionParameter protectionParameter, boolean keepPublicOut) {
        super(outputStream, protectionParameter, keepPublicOut);
    }

    public KeyStoreOutput(OutputStream outputStream, char[] password) {
        super(outputStream, password, false);
    }

    public KeyStoreOutput(OutputStream outputStream, char[] password, boolean keepPublicOut) {
        super(outputStream, new KeyStore.PasswordProtection(password), keepPublicOut);
    }
}
