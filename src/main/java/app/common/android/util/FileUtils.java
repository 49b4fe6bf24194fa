package app.common.android.util;

import java.io.File;

public class FileUtils {

    /** Creates the missing parent folders of the file at path. */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static File getFile(String path) {
        return new File(path);
    }
}
