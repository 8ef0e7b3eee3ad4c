/*
 * Finds, breadth first, up to maximumCrops eligible positions joined to the trigger through the
 * four side neighbours on the same y.
 */
package games.dmg.spigotharvest;

import java.util.*;
import java.util.function.Predicate;

final class ConnectedCropSearch {
    static List<BlockPosition> find(BlockPosition trigger, Predicate<BlockPosition> eligible, int maximumCrops) {
        List<BlockPosition> found = new ArrayList<>();
        if (maximumCrops > 0 && eligible.test(trigger)) found.add(trigger);
        // found serves as both queue and visited set; an ineligible trigger or a cap of zero or
        // less returns an empty list.
        for (int index = 0; index < found.size(); index++) {
            BlockPosition at = found.get(index);
            for (int[] step : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                BlockPosition next = new BlockPosition(at.x() + step[0], at.y(), at.z() + step[1]);
                if (found.size() == maximumCrops) return found;
                if (!found.contains(next) && eligible.test(next)) found.add(next);
            }
        }
        return found;
    }
}
