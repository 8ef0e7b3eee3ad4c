// Stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public final class FileConfiguration {
  private final Map<String, Object> root;

  public FileConfiguration(Map<String, Object> root) { this.root = root; }
  public int getInt(String path) { return (Integer) get(path); }
  public List<String> getStringList(String path) { return ((List<?>) get(path)).stream().map(String::valueOf).toList(); }
  public List<Integer> getIntegerList(String path) { return getStringList(path).stream().map(Integer::valueOf).toList(); }

  /**
   * Missing keys throw here; Bukkit gives 0 or an empty list.
   */
  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) value = ((Map<?, ?>) value).get(key);
    return value;
  }
}
