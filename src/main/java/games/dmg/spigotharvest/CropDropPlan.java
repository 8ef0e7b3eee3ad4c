/*
 * Takes one seed of the crop out of a block's drops for replanting and keeps the rest to hand out.
 */
package games.dmg.spigotharvest;

import java.util.*;

import org.bukkit.inventory.ItemStack;

record CropDropPlan(boolean canReplant, List<ItemStack> remainingDrops) {
    static CropDropPlan create(CropType crop, Collection<ItemStack> drops) {
        List<ItemStack> remaining = new ArrayList<>(drops);
        for (ItemStack item : drops) {
            if (item.getType() != crop.seedMaterial()) continue;
            remaining.remove(item);
            // Two seeds leave a stack of one, appended last; a lone seed is used up.
            if (item.getAmount() > 1) remaining.add(new ItemStack(item.getType(), item.getAmount() - 1));
            return new CropDropPlan(true, remaining);
        }
        return new CropDropPlan(false, remaining);
    }
}
