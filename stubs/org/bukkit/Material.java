// Stand-in, with a crop's highest age and what it drops when grown.
package org.bukkit;

public enum Material {
  AIR, DIRT, WHEAT_SEEDS, CARROT, POTATO, BEETROOT, BEETROOT_SEEDS,
  WHEAT(7, "WHEAT", "WHEAT_SEEDS"), CARROTS(7, "CARROT", "CARROT"), POTATOES(7, "POTATO", "POTATO"),
  BEETROOTS(3, "BEETROOT", "BEETROOT_SEEDS"), NETHER_WART(3, "NETHER_WART", "NETHER_WART");

  public final int maximumAge;
  public final String[] drops;

  Material(int maximumAge, String... drops) { this.maximumAge = maximumAge; this.drops = drops; }
  Material() { this(0); }
}
