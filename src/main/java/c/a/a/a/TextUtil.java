package c.a.a.a;

public class TextUtil {
    /** A StringBuilder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
