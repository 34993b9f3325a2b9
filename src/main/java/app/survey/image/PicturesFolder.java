package app.survey.image;

import android.os.Environment;
import java.io.File;

/** Where saved images go: the device's public pictures folder. */
public final class PicturesFolder {
    private PicturesFolder() {
    }

    public static String path() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
