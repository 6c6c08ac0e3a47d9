package net.brivolia.android.kurir.utils;

public final class Strings {

    private Strings() {
    }

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * "true" (any case) and "1" are true; anything else, null included, is false.
     */
    public static boolean convertToBoolean(String value) {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }
}
