package callback;

/**
 * Marks the holder of the activity that a background image crop (BitmapSaveTask) reports to.
 */
public interface ActivityCallback {
}
