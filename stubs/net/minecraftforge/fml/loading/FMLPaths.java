// Stand-in for Forge's FMLPaths (host stand-in, see README).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The game's folders, set for each game start. */
public enum FMLPaths {
    CONFIGDIR("config");

    private static volatile Path gameDir;

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        Path dir = gameDir;
        if (dir == null) {
            throw new IllegalStateException("FMLPaths used before the game started");
        }
        return dir.resolve(relative);
    }

    /** Points every path at a new game folder. */
    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }
}
