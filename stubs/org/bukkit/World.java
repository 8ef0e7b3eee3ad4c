// Stand-in: chunks stay loaded. Host: dropped holds the items dropped at each place.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public final class World {
  public final Map<Location, List<ItemStack>> dropped = new HashMap<>();
  private final UUID id = UUID.randomUUID();
  private final Map<Location, Block> blocks = new HashMap<>();

  public World() { Bukkit.worlds.put(id, this); }
  public UUID getUID() { return id; }
  /**
   * Always true here; Bukkit reports whether the chunk is loaded.
   */
  public boolean isChunkLoaded(int x, int z) { return true; }
  public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
  public void dropItemNaturally(Location at, ItemStack item) { dropped.computeIfAbsent(at, key -> new ArrayList<>()).add(item); }
}
