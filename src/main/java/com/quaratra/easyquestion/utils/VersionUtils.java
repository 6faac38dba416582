package com.quaratra.easyquestion.utils;

/**
 * Version name comparison.
 */
public class VersionUtils {

    /**
     * Compares the installed version with the server's part by part: 1 when the server's is newer,
     * -1 when it is older, 0 when they are the same. "1.2" equals "1.2.0"; a part's digits count.
     */
    public static int compareVersions(String installed, String server) {
        String[] a = installed.trim().split("\\.");
        String[] b = server.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return y > x ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
