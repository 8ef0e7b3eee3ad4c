// Stand-in.
package org.bukkit.block.data;

public final class Ageable implements BlockData {
  private final int maximumAge;
  private int age;

  public Ageable(int age, int maximumAge) { this.age = age; this.maximumAge = maximumAge; }
  public int getAge() { return age; }
  /**
   * No range check, unlike Bukkit.
   */
  public void setAge(int age) { this.age = age; }
  public int getMaximumAge() { return maximumAge; }
}
