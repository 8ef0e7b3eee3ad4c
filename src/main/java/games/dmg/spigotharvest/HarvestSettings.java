/*
 * Reads from the plug-in config the game modes allowed to harvest, how many crops to take per
 * tick, and each crop's thresholds and caps.
 */
package games.dmg.spigotharvest;

import java.util.*;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;

record HarvestSettings(List<String> gameModes, int cropsPerTick, Map<CropType, CropProgression> progressions) {
    static HarvestSettings from(FileConfiguration config) {
        Map<CropType, CropProgression> progressions = new EnumMap<>(CropType.class);
        for (CropType crop : CropType.values()) {
            // Keys follow the enum constant, such as crops.WHEAT.thresholds and crops.WHEAT.caps.
            String path = "crops." + crop + ".";
            progressions.put(crop, new CropProgression(
                    config.getIntegerList(path + "thresholds"), config.getIntegerList(path + "caps")));
        }
        return new HarvestSettings(config.getStringList("game-modes"), config.getInt("crops-per-tick"), progressions);
    }

    /**
     * Matches by constant name, so the config lists modes such as SURVIVAL in upper case.
     */
    boolean isEligible(GameMode gameMode) { return gameModes.contains(gameMode.name()); }
    CropProgression progression(CropType crop) { return progressions.get(crop); }
}
