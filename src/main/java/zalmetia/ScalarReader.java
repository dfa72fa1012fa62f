package zalmetia;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.bouncycastle.crypto.KeyParser;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.util.io.Streams;

/**
 * Reads a public key given as an unsigned big-endian integer from a stream.
 */
public class ScalarReader
    implements KeyParser
{
    private DHParameters params;

    /**
     * Create a ScalarReader for the given parameters.
     *
     * @param params parameters the read key belongs to.
     */
    public ScalarReader(DHParameters params)
    {
        this.params = params;
    }

    /**
     * Read a scalar integer from an InputStream.
     *
     * @param stream InputStream to read the integer from.
     * @return a public key built from the integer read.
     */
    @Override
    public AsymmetricKeyParameter readKey(InputStream stream)
        throws IOException
    {
        // The bit length of params.getP() is rounded up to whole bytes, so 255 bits gives 32 bytes
        // and 256 bits also gives 32.
        int expectedLength = ((params.getP().bitLength() + 7) / 8);

        byte[] encoding = new byte[expectedLength];
        Streams.readFully(stream, encoding, 0, encoding.length);


        // Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or more still gives a
        // non-negative value.
        return new DHPublicKeyParameters(new BigInteger(1, encoding), params);
    }

}
