/*
 * Copies a bundled classpath resource to the same relative path on disk, and skips the copy when a
 * file already exists there.
 */
package dev.jalbetor.enhancedjda.util;

import dev.jalbetor.enhancedjda.EnhancedBot;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lombok.SneakyThrows;

public class FileUtil {

    /**
     * Lombok SneakyThrows lets an IOException from the copy propagate without a throws clause.
     */
    @SneakyThrows
    public static void saveResource(String path) {
        var destination = new File(path);
        if (destination.exists()) return; // Do not copy if file exists
        var inputStream = EnhancedBot.class.getResourceAsStream("/".concat(path)); // Read file from classpath
        // A missing resource is skipped silently, and nothing is written.
        if (inputStream == null)
            return;
        try (inputStream) {
            Files.copy(inputStream, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
