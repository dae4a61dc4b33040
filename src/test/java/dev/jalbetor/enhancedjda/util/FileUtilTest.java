/*
 * Checks that FileUtil.saveResource writes saved.txt into the working directory with its resource
 * content. It also checks that a second call leaves an existing copy untouched and that
 * missing.txt creates nothing.
 */
package dev.jalbetor.enhancedjda.util;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FileUtilTest {

    @Test
    void savesAResourceOnceAndSkipsAMissingOne() throws Exception {
        var file = Path.of("saved.txt");
        try {
            FileUtil.saveResource("saved.txt");
            assertEquals("saved\n", Files.readString(file));
            Files.writeString(file, "edited");
            FileUtil.saveResource("saved.txt");
            assertEquals("edited", Files.readString(file));
            FileUtil.saveResource("missing.txt");
            assertFalse(Files.exists(Path.of("missing.txt")));
        } finally {
            // Runs even when an assertion fails, so no saved.txt is left behind.
            Files.deleteIfExists(file);
        }
    }
}
