// Stand-in.
package org.bukkit.block.data;

/**
 * Declares none of Bukkit's methods.
 */
public interface BlockData { }
