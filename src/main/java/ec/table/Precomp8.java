package ec.table;

import org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier;
import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_512;

/**
 * Keeps a 256-entry table built from a base value and multiplies by that
 * value one byte at a time.
 */
public class Precomp8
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
            table = new long[256][8];
        }
        else if (KGCMUtil_512.equal(p, table[1]))
        {
            return;
        }

        KGCMUtil_512.copy(p, table[1]);
        // Entry i is X times entry i/2, and entry i+1 adds the base, so table[3] = X*p + p.
        for (int i = 2; i < 256; i += 2)
        {
            KGCMUtil_512.multiplyX(table[i >> 1], table[i]);
            KGCMUtil_512.add(table[i], table[1], table[i + 1]);
        }
    }

    @Override
    public void multiplyH(long[] k)
    {
        long[] acc = new long[8];
        KGCMUtil_512.copy(table[(int)(k[7] >>> 56) & 255], acc);
        // Call init first. The loop takes bytes 62 down to 0, where byte i sits in k[i/8] at
        // bit 8*(i%8); the result replaces k.
        for (int i = 62; i >= 0; --i)
        {
            KGCMUtil_512.multiplyX8(acc, acc);
            KGCMUtil_512.add(table[(int)(k[i >>> 3] >>> ((i & 7) << 3)) & 255], acc, acc);
        }
        KGCMUtil_512.copy(acc, k);
    }
}
