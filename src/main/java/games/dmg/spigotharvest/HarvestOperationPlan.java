/*
 * Splits a connected-crop search result into the trigger position and an unmodifiable list of the
 * other crops. It throws when the search finds nothing.
 */
package games.dmg.spigotharvest;

import java.util.List;
import java.util.function.Predicate;

public record HarvestOperationPlan(
        BlockPosition trigger, List<BlockPosition> connectedCrops) {
    public HarvestOperationPlan {
        // List.copyOf gives an unmodifiable list and rejects null elements.
        connectedCrops = List.copyOf(connectedCrops);
    }

    public static HarvestOperationPlan create(
            BlockPosition trigger,
            Predicate<BlockPosition> eligible,
            int maximumCrops) {
        List<BlockPosition> crops = ConnectedCropSearch.find(trigger, eligible, maximumCrops);
        if (crops.isEmpty()) throw new IllegalArgumentException("trigger must be an eligible crop");
        // The first position found becomes the trigger. A result of 5 positions gives 4 connected
        // crops, so totalCropCount is 5.
        return new HarvestOperationPlan(crops.get(0), crops.subList(1, crops.size()));
    }

    public int totalCropCount() {
        return 1 + connectedCrops.size();
    }
}
