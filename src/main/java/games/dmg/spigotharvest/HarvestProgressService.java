/*
 * Adds a batch of harvests to a player's total for one crop, recomputes the level from the new
 * total and refreshes the player's boss bar; 5 earlier plus a batch of 9 stores 14.
 */
package games.dmg.spigotharvest;

import games.dmg.spigotharvest.PlayerHarvestState.CropProgress;
import org.bukkit.entity.Player;

record HarvestProgressService(HarvestStateManager states, HarvestSettings settings, HarvestFeedback feedback) {
    void record(Player player, CropType crop, long harvests) {
        PlayerHarvestState state = states.stateFor(player);
        long harvested = state.progress(crop).harvested() + harvests;
        CropProgress updated = new CropProgress(harvested, settings.progression(crop).levelFor(harvested));
        state.progressByCrop().put(crop, updated);
        feedback.show(player, crop, updated, settings.progression(crop).thresholds());
    }
}
