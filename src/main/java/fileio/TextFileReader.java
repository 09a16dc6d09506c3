/*
 * Reads a whole file or stream into memory and turns the bytes into text as UTF-8 once all of them
 * have arrived. readTextFile opens the file, passes the stream to readText and closes it
 * afterwards.
 */
package fileio;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads whole files and streams as UTF-8 text.
 */
public final class TextFileReader {

    @NonNull
    public static String readTextFile(@NonNull File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readText(in);
        }
    }

    @NonNull
    public static String readText(@NonNull InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding only once, at the end, keeps a multi-byte character intact even when it is
        // split across two reads. Empty input gives an empty string.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
