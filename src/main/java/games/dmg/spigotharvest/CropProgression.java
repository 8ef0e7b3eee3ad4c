/*
 * Turns a harvest count into a level and a level of 1 or more into its cap.
 */
package games.dmg.spigotharvest;

import java.util.List;

record CropProgression(List<Integer> thresholds, List<Integer> caps) {
    int capForLevel(int level) { return caps.get(level - 1); }

    int levelFor(long harvested) {
        int level = 0;
        while (level < thresholds.size() && harvested >= thresholds.get(level)) level++;
        return level;
    }
}
