package games.dmg.spigotharvest;

import java.util.*;

import games.dmg.spigotharvest.PlayerHarvestState.CropProgress;
import org.bukkit.Bukkit;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;

final class HarvestFeedback {
    private final Map<UUID, BossBar> bars = new HashMap<>();

    void show(Player player, CropType crop, CropProgress progress) {
        BossBar bar = bars.computeIfAbsent(
                player.getUniqueId(), id -> Bukkit.createBossBar("", BarColor.GREEN, BarStyle.SOLID));
        bar.addPlayer(player);
        bar.setTitle(crop + " level " + progress.level() + ", " + progress.harvested() + " harvested");
    }

    void hide(UUID playerId) {
        BossBar bar = bars.remove(playerId);
        if (bar != null) bar.removeAll();
    }
}
