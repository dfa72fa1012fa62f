// Stand-in for GDT's NativeUnifiedAD (com.qq.e.ads.nativ, com.qq.e.union:union, not served): only a
// field type; loads no ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
}
