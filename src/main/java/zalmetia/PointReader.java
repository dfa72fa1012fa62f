package zalmetia;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.crypto.KeyParser;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.io.Streams;

/**
 * Utility class for reading points from byte encodings.
 */
public class PointReader
    implements KeyParser
{
    private ECDomainParameters params;

    /**
     * Create a PointReader which decodes points read from a stream.
     *
     * @param params ECDomainParameters to decode points against.
     */
    public PointReader(ECDomainParameters params)
    {
        this.params = params;
    }

    /**
     * Read an ECPoint from the passed in stream.
     *
     * @param stream InputStream to get ECPoint data from.
     * @return a public key holding the point constructed from the given stream.
     */
    @Override
    public AsymmetricKeyParameter readKey(InputStream stream)
        throws IOException
    {
        int type = stream.read();
        // A prefix of 0 is rejected here. End of stream gives -1, which falls to the default case
        // and throws.
        if (type == 0)
        {
            throw new IOException("Sender's public key invalid.");
        }

        int expectedLength;
        byte[] encoding;

        switch (type)
        {
            case 0x02: // compressed
            case 0x03: // compressed
                // A compressed point is the prefix byte plus x, so a 256-bit field gives 1 + 32 =
                // 33 bytes.
                expectedLength = (params.getCurve().getFieldSize() + 7) / 8 + 1;
                encoding = new byte[expectedLength];
                break;
            case 0x04: // uncompressed
            case 0x06: // hybrid
            case 0x07: // hybrid
                // Uncompressed and hybrid points carry the prefix plus x and y, so a 256-bit field
                // gives 1 + 2*32 = 65 bytes.
                expectedLength = 2 * ((params.getCurve().getFieldSize() + 7) / 8) + 1;
                encoding = new byte[expectedLength];
                break;
            default:
                throw new IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(type, 16));

        }

        // The prefix was already taken from the stream, so it is put back at index 0 and the rest
        // is read after it. decodePoint gets the whole encoding.
        encoding[0] = (byte)type;
        Streams.readFully(stream, encoding, 1, encoding.length - 1);

        return new ECPublicKeyParameters(params.getCurve().decodePoint(encoding), params);
    }

}
