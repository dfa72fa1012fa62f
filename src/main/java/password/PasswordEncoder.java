package password;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the offline temporary codes of a door lock from its admin password and the code's
 * validity (a start time, a day, a date period or a number of uses). The lock's own scheme is not
 * in the code: each code here is HMAC-SHA256 of the validity, keyed by the password, cut to a
 * number as RFC 4226 does, so the same inputs always give the same code. The code is returned
 * without leading zeros; callers pad it where they show ten digits.
 */
public class PasswordEncoder {

    private static final PasswordEncoder INSTANCE = new PasswordEncoder();

    public static PasswordEncoder getInstance() {
        return INSTANCE;
    }

    /** A code valid from the given time on. */
    public String encodeByTime(String password, long time) {
        return code(password, "T" + time);
    }

    /** A code valid on one day. */
    public String encodeByDate(String password, int year, int month, int day) {
        return code(password, "D" + year + "-" + month + "-" + day);
    }

    /** A code valid in the numbered daily period between two dates. */
    public String encodeByPeriod(String password, int period, int startYear, int startMonth, int startDay,
                                 int endYear, int endMonth, int endDay) {
        return code(password, "P" + period + ":" + startYear + "-" + startMonth + "-" + startDay
                + ":" + endYear + "-" + endMonth + "-" + endDay);
    }

    /** A code valid for the given number of uses. */
    public String encodeByCount(String password, int count) {
        return code(password, "C" + count);
    }

    private static String code(String password, String validity) {
        byte[] hash;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            hash = mac.doFinal(validity.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int offset = hash[hash.length - 1] & 0x0f;
        int value = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        return String.valueOf(value);
    }
}
