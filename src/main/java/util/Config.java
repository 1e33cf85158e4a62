package util;

/** Ad logging switch and tag. */
public final class Config {
    public static boolean logEnabled = true;
    public static String logTag = "Ads";
}
