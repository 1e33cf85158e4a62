package util;

/** Argument checks. */
public final class Checks {

    /** Throws NullPointerException naming paramName when value is null. */
    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
