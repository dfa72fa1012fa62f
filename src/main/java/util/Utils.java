/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package util;

public final class Utils {

    private Utils() {
    }
}
