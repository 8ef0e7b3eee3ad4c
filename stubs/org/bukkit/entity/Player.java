// Stand-in. Host: a player joins when made, breaks blocks and quits.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;

public final class Player {
  public GameMode gameMode = GameMode.SURVIVAL;
  public boolean sneaking;
  private final UUID id = UUID.randomUUID();
  private final PlayerInventory inventory = new PlayerInventory();
  private final Location location;

  public Player(Location location) {
    this.location = location;
    Bukkit.players.put(id, this);
  }

  public UUID getUniqueId() { return id; }
  public boolean isOnline() { return Bukkit.players.containsKey(id); }
  public GameMode getGameMode() { return gameMode; }
  public boolean isSneaking() { return sneaking; }
  public PlayerInventory getInventory() { return inventory; }
  public Location getLocation() { return location; }
  public World getWorld() { return location.world(); }

  public void breakBlock(Block block) {
    BlockBreakEvent event = new BlockBreakEvent(block, this);
    Bukkit.getPluginManager().callEvent(event);
    if (event.isCancelled()) return;
    // Drops fall even for a creative player here, unlike a Bukkit server.
    block.getDrops(null, this).forEach(drop -> block.getWorld().dropItemNaturally(block.location, drop));
    block.setType(Material.AIR, true);
  }

  public void quit() {
    Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this));
    Bukkit.players.remove(id);
  }
}
