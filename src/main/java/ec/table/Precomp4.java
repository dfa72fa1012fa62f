package ec.table;

import org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier;
import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_256;

/**
 * Keeps a 256-entry table built from a base value and multiplies by that
 * value one byte at a time.
 */
public class Precomp4
    implements KGCMMultiplier
{
    private long[][] table;

    @Override
    public void init(long[] p)
    {
        // The table is allocated once; a repeat call with the same base returns early and keeps
        // every entry.
        if (null == table)
        {
            table = new long[256][4];
        }
        else if (KGCMUtil_256.equal(p, table[1]))
        {
            return;
        }

        KGCMUtil_256.copy(p, table[1]);
        // Entry i is X times entry i/2, and entry i+1 adds the base, so table[3] = X*p + p.
        for (int i = 2; i < 256; i += 2)
        {
            KGCMUtil_256.multiplyX(table[i >> 1], table[i]);
            KGCMUtil_256.add(table[i], table[1], table[i + 1]);
        }
    }

    @Override
    public void multiplyH(long[] k)
    {
        long[] acc = new long[4];
        KGCMUtil_256.copy(table[(int)(k[3] >>> 56) & 255], acc);
        // Call init first. The loop takes bytes 30 down to 0, where byte i sits in k[i/8] at
        // bit 8*(i%8); the result replaces k.
        for (int i = 30; i >= 0; --i)
        {
            KGCMUtil_256.multiplyX8(acc, acc);
            KGCMUtil_256.add(table[(int)(k[i >>> 3] >>> ((i & 7) << 3)) & 255], acc, acc);
        }
        KGCMUtil_256.copy(acc, k);
    }
}
