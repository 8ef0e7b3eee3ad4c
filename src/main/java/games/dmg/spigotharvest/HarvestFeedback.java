/*
 * Keeps one boss bar per player showing a crop's level and count; hide forgets the bar, so a later
 * show builds a fresh one.
 */
package games.dmg.spigotharvest;

import java.util.*;

import games.dmg.spigotharvest.PlayerHarvestState.CropProgress;
import org.bukkit.Bukkit;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;

final class HarvestFeedback {
    private final Map<UUID, BossBar> bars = new HashMap<>();

    void show(Player player, CropType crop, CropProgress progress, List<Integer> thresholds) {
        BossBar bar = bars.computeIfAbsent(
                player.getUniqueId(), id -> Bukkit.createBossBar("", BarColor.GREEN, BarStyle.SOLID));
        bar.addPlayer(player);
        int level = progress.level();
        bar.setTitle(crop + " level " + level + ", " + progress.harvested() + " harvested");
        // The fill is the total count over the next threshold, so 5 of 25 gives 0.2; past the last
        // threshold it stays full.
        bar.setProgress(level < thresholds.size() ? (double) progress.harvested() / thresholds.get(level) : 1);
    }

    void hide(UUID playerId) {
        BossBar bar = bars.remove(playerId);
        if (bar != null) bar.removeAll();
    }
}
