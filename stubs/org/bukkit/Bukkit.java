// Stand-in. Host: start() enables the plug-in plugin.yml names on a fresh server; tick() runs the timers.
package org.bukkit;

import java.util.*;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
  public static Map<UUID, Player> players;
  public static Map<UUID, World> worlds;
  public static List<BossBar> bossBars;
  private static List<Runnable> timers;
  private static PluginManager pluginManager;

  public static JavaPlugin start() throws ReflectiveOperationException {
    players = new HashMap<>();
    worlds = new HashMap<>();
    bossBars = new ArrayList<>();
    timers = new ArrayList<>();
    pluginManager = new PluginManager();
    Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
    plugin.onEnable();
    return plugin;
  }

  public static void tick() { List.copyOf(timers).forEach(Runnable::run); }
  public static PluginManager getPluginManager() { return pluginManager; }
  public static Player getPlayer(UUID id) { return players.get(id); }
  public static World getWorld(UUID id) { return worlds.get(id); }

  public static BukkitScheduler getScheduler() {
    // Delay and period are ignored here, unlike Bukkit: every tick() runs every timer.
    return (plugin, task, delay, period) -> {
      timers.add(task);
      return () -> timers.remove(task);
    };
  }

  public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
    // The given title, color and style are dropped, unlike Bukkit.
    BossBar bar = new BossBar();
    bossBars.add(bar);
    return bar;
  }
}
