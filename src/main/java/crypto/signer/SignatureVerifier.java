package crypto.signer;

import java.io.OutputStream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * base interface for a public/private key signature verifier.
 */
public interface SignatureVerifier
{
    /**
     * Returns the algorithm identifier for the verifier.
     *
     * @return the algorithm identifier for the verifier.
     */
    AlgorithmIdentifier getAlgorithmIdentifier();

    /**
     * Returns the output stream for input to be verified.
     *
     * @return an OutputStream that can have its input verified.
     */
    OutputStream getOutputStream();

    /**
     * Verify the passed in signature.
     *
     * @param expected a byte encoding of the expected signature.
     * @return true if the signature matches, false otherwise.
     */
    boolean verify(byte[] expected);
}
