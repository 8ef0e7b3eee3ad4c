// Stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Immutable here, unlike Bukkit's.
 */
public record ItemStack(Material type, int amount) {
  public Material getType() { return type; }
  public int getAmount() { return amount; }
}
