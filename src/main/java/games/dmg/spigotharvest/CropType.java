/*
 * Lists the five replantable crops, each with the item taken from its drops to replant it, and
 * finds the crop for a block material.
 */
package games.dmg.spigotharvest;

import java.util.*;

import org.bukkit.Material;

enum CropType {
    WHEAT(Material.WHEAT_SEEDS),
    CARROTS(Material.CARROT),
    POTATOES(Material.POTATO),
    BEETROOTS(Material.BEETROOT_SEEDS),
    NETHER_WART(Material.NETHER_WART);

    private final Material seedMaterial;

    CropType(Material seedMaterial) {
        this.seedMaterial = seedMaterial;
    }

    // Each crop is named as its block material.
    Material blockMaterial() { return Material.valueOf(name()); }
    Material seedMaterial() { return seedMaterial; }

    /**
     * A material that is no crop's block, such as WHEAT_SEEDS, gives an empty Optional.
     */
    static Optional<CropType> fromBlock(Material material) {
        return Arrays.stream(values()).filter(crop -> crop.blockMaterial() == material).findFirst();
    }
}
