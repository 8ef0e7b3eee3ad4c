// Stand-in.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  public abstract void onEnable();
  public abstract void onDisable();

  public FileConfiguration getConfig() {
    // Rereads the jar's copy each call.
    return new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
  }
}
