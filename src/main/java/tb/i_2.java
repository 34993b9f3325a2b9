package tb;

import android.os.Environment;
import java.io.File;

/** Where saved images go: the device's public pictures folder (o() gives its path). */
public final class i_2 {
    private i_2() {
    }

    public static String o() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
