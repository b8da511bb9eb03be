package talvevio.flaskbound.compat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Optional compatibility with the LegendaryTitles mod.
 *
 * When LegendaryTitles is installed with FlaskBound, this copies the bundled
 * FlaskBound title definitions into config/talvevio/legendarytitles.
 */
public final class LegendaryTitlesCompat {
    private static final String LEGENDARY_TITLES_MODID = "legendarytitles";
    private static final String TARGET_FILE_NAME = "flaskbound.json";
    private static final String INTERNAL_RESOURCE = "/data/legendarytitles/flaskbound.json";

    private LegendaryTitlesCompat() {
    }

    /**
     * Ensures config/talvevio/legendarytitles/flaskbound.json exists when LegendaryTitles is present.
     */
    public static void ensureFlaskboundFile() {
        // Only copy if LegendaryTitles is actually present.
        if (!ModList.get().isLoaded(LEGENDARY_TITLES_MODID)) {
            return;
        }

        // The config directory is resolved at call time, so FML paths must already be set up.
        Path targetDir = FMLPaths.CONFIGDIR.get().resolve("talvevio").resolve("legendarytitles");
        Path targetFile = targetDir.resolve(TARGET_FILE_NAME);

        try {
            Files.createDirectories(targetDir);
            // An existing file is never overwritten, so user edits survive restarts. Only a
            // missing file is recreated.
            if (Files.exists(targetFile)) {
                // Leave an existing file untouched.
                return;
            }

            // The leading slash resolves the path from the classpath root, not from this class's
            // package.
            try (InputStream in = LegendaryTitlesCompat.class.getResourceAsStream(INTERNAL_RESOURCE)) {
                if (in == null) {
                    // Internal resource missing; nothing to do.
                    return;
                }
                // REPLACE_EXISTING covers the file appearing between the existence check and the
                // copy.
                Files.copy(in, targetFile, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ignored) {
            // Copy failures are ignored.
        }
    }
}
