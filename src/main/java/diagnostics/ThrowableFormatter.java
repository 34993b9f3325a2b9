package diagnostics;

/**
 * Turns a stack trace into the form StickerEditBinding's throwable record keeps.
 */
public interface ThrowableFormatter {
    Object format(StackTraceElement[] stackTrace);
}
