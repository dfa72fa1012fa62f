package crypto.signer;

import java.io.OutputStream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * base interface for a an object that calculates an "signature" for the data output to the passed in stream.
 */
public interface SignatureGenerator
{
    /**
     * Return the algorithm identifier describing the signature
     * implemented by this signer.
     *
     * @return the signature AlgorithmIdentifier.
     */
    AlgorithmIdentifier getAlgorithmIdentifier();

    /**
     * Returns the output stream for collecting the data to be signed.
     *
     * @return an OutputStream for writing to be signed data into.
     */
    OutputStream getOutputStream();

    /**
     * Return the signature bytes representing the signature over
     * the data collected in getOutputStream().
     *
     * @return an array of bytes representing the signature.
     */
    byte[] getSignature();
}
