/*
 * Hands out one harvest state per player id, made empty on first request and reused on every later
 * one.
 */
package games.dmg.spigotharvest;

import java.util.*;

import org.bukkit.entity.Player;

final class HarvestStateManager {
    private final Map<UUID, PlayerHarvestState> states = new HashMap<>();

    PlayerHarvestState stateFor(Player player) {
        return states.computeIfAbsent(
                player.getUniqueId(), id -> new PlayerHarvestState(new EnumMap<>(CropType.class)));
    }
}
