package tech.ixnelin.taxi.user.utils;

public class TimeUtil {
    /** True when time stamp a is later than time stamp b. */
    public static boolean TimeStampCompare(long a, long b) {
        return a > b;
    }
}
