/*
 * Closes each given stream in argument order, skipping null entries; an IOException from one close
 * is only logged, so the remaining streams still get closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, skipping nulls and logging failures.
 */
public class StreamUtils {

    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.printStackTrace(e);
            }
        }
    }
}
