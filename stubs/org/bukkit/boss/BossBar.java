// Stand-in.
package org.bukkit.boss;

import java.util.*;
import org.bukkit.entity.Player;

public final class BossBar {
  public final Set<Player> players = new HashSet<>();
  public String title;
  public double progress;

  public void setTitle(String title) { this.title = title; }
  /**
   * No 0 to 1 range check, unlike Bukkit.
   */
  public void setProgress(double progress) { this.progress = progress; }
  public void addPlayer(Player player) { players.add(player); }
  public void removeAll() { players.clear(); }
}
