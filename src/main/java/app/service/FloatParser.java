/*
 * Parses a trimmed string as a float and returns -1 on any exception, including null input, where
 * trim throws.
 */
package app.service;

public class FloatParser {
    public static float parseFloatOrDefault(String str) {
        float num;
        try {
            num = Float.parseFloat(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
            num = -1;
        }
        return num;
    }
}
