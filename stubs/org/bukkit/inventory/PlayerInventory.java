// Stand-in: 36 slots of 64 items, counted by type; the hand is empty.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public final class PlayerInventory {
  public final Map<Material, Integer> amounts = new EnumMap<>(Material.class);

  public ItemStack getItemInMainHand() { return new ItemStack(Material.AIR, 0); }

  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> left = new HashMap<>();
    for (int index = 0; index < items.length; index++) {
      ItemStack item = items[index];
      int held = amounts.getOrDefault(item.type(), 0);
      int freeSlots = 36 - amounts.values().stream().mapToInt(amount -> (amount + 63) / 64).sum();
      int added = Math.min(item.amount(), freeSlots * 64 + (64 - held % 64) % 64);
      if (added > 0) amounts.put(item.type(), held + added);
      if (added < item.amount()) left.put(index, new ItemStack(item.type(), item.amount() - added));
    }
    return left;
  }
}
