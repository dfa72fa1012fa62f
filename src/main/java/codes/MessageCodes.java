/*
 * Names integer event codes after their own decimal values. Each hex literal equals the number in
 * its name. For example, CODE_12308 is 0x3014, which is 12288 + 20 = 12308. The values fall in two
 * blocks, starting at 0x1000 and at 0x3000. Numbers missing from a run, such as 4104 or 12293 to
 * 12297, have no constant.
 */
package codes;

/**
 * Event message codes.
 */
public class MessageCodes {
    public static final int CODE_4097 = 0x1001;

    public static final int CODE_4098 = 0x1002;

    public static final int CODE_4099 = 0x1003;

    public static final int CODE_4100 = 0x1004;

    public static final int CODE_4101 = 0x1005;

    public static final int CODE_4102 = 0x1006;

    public static final int CODE_4103 = 0x1007;

    public static final int CODE_4105 = 0x1009;

    public static final int CODE_4106 = 0x100A;

    /**
     * 0x1064 is 4096 + 100 = 4196, which sits outside the 0x1001 to 0x100A run.
     */
    public static final int CODE_4196 = 0x1064;

    /**
     * The uppercase X prefix is the same hex literal as 0x.
     */
    public static final int CODE_4096 = 0X1000;

    public static final int CODE_12288 = 0x3000;

    public static final int CODE_12289 = 0x3001;

    public static final int CODE_12290 = 0x3002;

    public static final int CODE_12291 = 0x3003;

    public static final int CODE_12292 = 0x3004;

    public static final int CODE_12298 = 0x300A;

    public static final int CODE_12299 = 0x300B;

    public static final int CODE_12300 = 0x300C;

    public static final int CODE_12304 = 0x3010;

    public static final int CODE_12305 = 0x3011;

    public static final int CODE_12306 = 0x3012;

    public static final int CODE_12307 = 0x3013;

    public static final int CODE_12308 = 0x3014;

    public static final int CODE_12309 = 0x3015;

    public static final int CODE_12310 = 0x3016;

    public static final int CODE_12311= 0x3017;

    public static final int CODE_12312 = 0x3018;

    public static final int CODE_12313 = 0x3019;


}
