package tech.ixnelin.taxi.user.utils;

public class StringUtil {
    /** The digits of a text, in their order: the hour text for 8 gives "08". */
    public static String getNumber(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
