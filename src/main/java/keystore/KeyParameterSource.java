/*
 * Supplies EC domain parameters, DH and DSA parameters chosen by key size, and a set of names with
 * an attribute map.
 */
package keystore;

import java.security.spec.DSAParameterSpec;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.DHParameterSpec;

import org.bouncycastle.jce.spec.ECParameterSpec;

public interface KeyParameterSource {
    ECParameterSpec getEcParameters();

    DHParameterSpec getDhParameters(int keySize);

    DSAParameterSpec getDsaParameters(int keySize);

    Set getNames();

    Map getAttributes();
}
