// Stand-in.
package org.bukkit.boss;

/**
 * Only GREEN of Bukkit's colors.
 */
public enum BarColor { GREEN }
