package tech.ixnelin.taxi.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Date_U {
    /** Today, as yyyy-MM-dd. */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A local time given as yyyy-MM-dd,HH:mm:ss, in epoch seconds. */
    public static String getTime2(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
