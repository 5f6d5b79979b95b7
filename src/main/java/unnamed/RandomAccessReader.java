/*
 * Opens a file for read-only random access and closes it through Closeable, so it can be used in
 * try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessReader implements Closeable {
    public final RandomAccessFile file;

    public RandomAccessReader(File file) throws FileNotFoundException {
        // Mode "r" opens read-only; a missing file makes the constructor throw
        // FileNotFoundException.
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
