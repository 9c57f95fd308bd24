/*
 * Static helpers for hex-encoding bytes, English ordinal suffixes for days of the month, clamping
 * floats, null defaults and unsigned byte conversion.
 */
package com.global.guacamole.utils;

public class NumberUtils
{

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ )
        {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so the high nibble
            // indexes 15 ('F') and never a negative slot; byte 0x3C yields "3C".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String getDayOfMonthSuffix(final int n)
    {
        // A day outside 1–31 returns an error message string instead of throwing, so callers
        // receive text rather than a suffix.
        if(n < 1 || 31 < n)
            return "Illegal day of month: " + n + ". Please use Calendar.getInstance().get(Calendar.DAY_OF_MONTH)";

        // 11, 12 and 13 take "th" even though they end in 1–3; for example 12 gives "th" while 22
        // gives "nd".
        if(n >= 11 && n <= 13)
            return "th";

        switch(n % 10)
        {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static float crop(float value, float min, float max)
    {
        if(value > max)
            value = max;
        else if(value < min)
            value = min;
        return value;
    }

    public static <T> T getOrDefault(T value, T defaultValue)
    {
        return value == null ? defaultValue : value;
    }

    public static int toUnsigned(byte value)
    {
        return  value & 0xff;
    }

}
