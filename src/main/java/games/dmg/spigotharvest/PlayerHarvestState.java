/*
 * A player's count and level per crop; a crop with nothing recorded reads as count 0 and level 0.
 */
package games.dmg.spigotharvest;

import java.util.*;

record PlayerHarvestState(Map<CropType, CropProgress> progressByCrop) {
    record CropProgress(long harvested, int level) {
    }

    CropProgress progress(CropType crop) { return progressByCrop.getOrDefault(crop, new CropProgress(0, 0)); }
}
