// Stand-in: a grown crop drops one produce and two seeds. Host: set(type, age).
package org.bukkit.block;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.data.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class Block {
  public final Location location;
  private Material type = Material.AIR;
  private int age;

  public Block(Location location) { this.location = location; }
  public World getWorld() { return location.world(); }
  public int getX() { return (int) location.x(); }
  public int getY() { return (int) location.y(); }
  public int getZ() { return (int) location.z(); }
  public Material getType() { return type; }
  public void setType(Material type, boolean physics) { set(type, 0); }
  /**
   * Only the age is copied; Bukkit's setBlockData also replaces the block's type.
   */
  public void setBlockData(BlockData data, boolean physics) { age = ((Ageable) data).getAge(); }

  public Block set(Material type, int age) {
    this.type = type;
    this.age = age;
    return this;
  }

  public BlockData getBlockData() {
    return type.maximumAge > 0 ? new Ageable(age, type.maximumAge) : new BlockData() { };
  }

  /**
   * The tool and player are ignored here.
   */
  public Collection<ItemStack> getDrops(ItemStack tool, Player player) {
    if (age < type.maximumAge || type.drops.length == 0) return List.of();
    return List.of(new ItemStack(Material.valueOf(type.drops[0]), 1), new ItemStack(Material.valueOf(type.drops[1]), 2));
  }
}
