/*
 * Turns a fully grown crop break into a chained harvest when the player has a nonzero level for
 * that crop and is not sneaking, handing the work to HarvestOperationManager. Otherwise the normal
 * break goes ahead and counts as one unit of progress. When a player quits, their running
 * operation is cancelled and their feedback is hidden.
 */
package games.dmg.spigotharvest;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class HarvestListener implements Listener {
    private final HarvestStateManager states;
    private final HarvestSettings settings;
    private final HarvestProgressService progress;
    private final HarvestOperationManager operations;
    private final HarvestFeedback feedback;

    public HarvestListener(
            HarvestStateManager states,
            HarvestSettings settings,
            HarvestProgressService progress,
            HarvestOperationManager operations,
            HarvestFeedback feedback) {
        this.states = states;
        this.settings = settings;
        this.progress = progress;
        this.operations = operations;
        this.feedback = feedback;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // Break events fired by the manager for chained crops come back through this handler. They
        // are ignored so they neither start a new chain nor count progress twice, since the
        // manager records each chained crop itself.
        if (operations.isDispatchingBreakEvent(player.getUniqueId())) return;

        Block block = event.getBlock();
        CropType crop = CropType.fromBlock(block.getType()).orElse(null);
        if (
                crop == null
                        || !(block.getBlockData() instanceof Ageable ageable)
                        || ageable.getAge() != ageable.getMaximumAge()
                        || !settings.isEligible(player.getGameMode())) {
            return;
        }

        PlayerHarvestState state = states.stateFor(player);
        int level = state.progress(crop).level();
        // Level 0 means chaining is not unlocked for this crop, and sneaking lets the player opt
        // out of chaining.
        boolean chainingEnabled = !player.isSneaking() && level != 0;
        // While a chain is already running for this player, any further break stays a normal break
        // and is counted here.
        if (!chainingEnabled || operations.isActive(player.getUniqueId())) {
            progress.record(player, crop, 1L);
            return;
        }

        int cap = settings.progression(crop).capForLevel(level);
        // The event is cancelled before start() because start() harvests and replants the trigger
        // block itself; otherwise the server's own break could remove the replanted crop.
        event.setCancelled(true);
        if (!operations.start(player, block, crop, cap)) {
            // start() can refuse: an operation already exists, the trigger is not eligible, or the
            // trigger harvest fails. The vanilla break is then restored and counted here, because
            // the manager recorded nothing.
            event.setCancelled(false);
            progress.record(player, crop, 1L);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        QuitActions.cancel(event.getPlayer(), operations, feedback);
    }

    private static final class QuitActions {
        static void cancel(
                Player player,
                HarvestOperationManager operations,
                HarvestFeedback feedback) {
            operations.cancel(player.getUniqueId());
            feedback.hide(player.getUniqueId());
        }
    }
}
