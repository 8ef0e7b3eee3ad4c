/*
 * Runs chained harvests, one queued operation per player keyed by UUID. start() plans the
 * connected crops, harvests the trigger at once and queues the rest. A repeating task drains each
 * queue over later ticks. Each queued crop fires a BlockBreakEvent so other listeners can cancel
 * it. During that call the player is marked in dispatchingBreakEvent so HarvestListener ignores
 * the event. close() stops the task and clears both sets of state.
 */
package games.dmg.spigotharvest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class HarvestOperationManager {
    private final HarvestSettings settings;
    private final HarvestProgressService progress;
    private final Map<UUID, Operation> operations = new HashMap<>();
    /**
     * Holds players whose own BlockBreakEvent is being dispatched right now. An entry exists only
     * for the length of the callEvent call.
     */
    private final Set<UUID> dispatchingBreakEvent = new HashSet<>();
    private final BukkitTask task;

    public HarvestOperationManager(
            JavaPlugin plugin,
            HarvestSettings settings,
            HarvestProgressService progress) {
        this.settings = settings;
        this.progress = progress;
        // Runs tick once per server tick, starting one tick from now.
        task = Bukkit.getScheduler().runTaskTimer(plugin, this::tick, 1L, 1L);
    }

    /**
     * This constructor schedules nothing; tick runs only if the caller arranges it, and close()
     * cancels whatever task was passed in.
     */
    HarvestOperationManager(
            HarvestSettings settings,
            HarvestProgressService progress,
            BukkitTask task) {
        this.settings = settings;
        this.progress = progress;
        this.task = task;
    }

    public boolean start(Player player, Block origin, CropType crop, int cap) {
        if (operations.containsKey(player.getUniqueId())) return false;

        World world = origin.getWorld();
        BlockPosition start = position(origin);
        HarvestOperationPlan plan;
        try {
            plan = HarvestOperationPlan.create(
                    start, candidate -> isMatureLoaded(world, candidate, crop), cap);
        } catch (IllegalArgumentException exception) {
            return false;
        }

        Operation operation = new Operation(world.getUID(), crop, plan.connectedCrops());
        // The entry is registered before the trigger harvest and removed again if that harvest
        // fails, so a failed start leaves no trace.
        operations.put(player.getUniqueId(), operation);
        // The trigger comes from the break event already being handled, so no second event is
        // fired for it.
        if (!harvest(player, world, crop, plan.trigger(), false)) {
            operations.remove(player.getUniqueId());
            return false;
        }
        // With no connected crops there is nothing left to queue. The result is still true, so the
        // listener keeps the original event cancelled.
        if (!operation.hasNext()) operations.remove(player.getUniqueId());
        return true;
    }

    public boolean isActive(UUID playerId) {
        return operations.containsKey(playerId);
    }

    public boolean isDispatchingBreakEvent(UUID playerId) {
        return dispatchingBreakEvent.contains(playerId);
    }

    public void cancel(UUID playerId) {
        operations.remove(playerId);
    }

    public void close() {
        task.cancel();
        operations.clear();
        dispatchingBreakEvent.clear();
    }

    private void tick() {
        for (Iterator<Map.Entry<UUID, Operation>> iterator = operations.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<UUID, Operation> entry = iterator.next();
            Player player = Bukkit.getPlayer(entry.getKey());
            // Operations for offline players or unloaded worlds are dropped through the iterator,
            // which is the safe way to remove during iteration.
            if (player == null || !player.isOnline()) {
                iterator.remove();
                continue;
            }

            Operation operation = entry.getValue();
            World world = Bukkit.getWorld(operation.worldId());
            if (world == null) {
                iterator.remove();
                continue;
            }
            // The limit applies to each operation separately. With cropsPerTick 4 and 10 queued
            // crops, the work takes three ticks: 4, 4, then 2. A failed harvest still uses a slot,
            // and that position is never retried.
            for (int processed = 0;
                 processed < settings.cropsPerTick() && operation.hasNext();
                 processed++) {
                harvest(player, world, operation.crop(), operation.next(), true);
            }
            if (!operation.hasNext()) iterator.remove();
        }
    }

    private boolean harvest(
            Player player,
            World world,
            CropType crop,
            BlockPosition position,
            boolean dispatchProtectionEvent) {
        // The crop is checked again because it may have been broken or changed since the plan was
        // made.
        if (!isMatureLoaded(world, position, crop)) return false;

        Block block = world.getBlockAt(position.x(), position.y(), position.z());
        if (dispatchProtectionEvent) {
            // Lets protection plugins veto the break; our own listener skips events marked here.
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            dispatchingBreakEvent.add(player.getUniqueId());
            try {
                Bukkit.getPluginManager().callEvent(event);
            } finally {
                // The finally block clears the mark even if a listener throws, so later real
                // breaks by this player are not ignored.
                dispatchingBreakEvent.remove(player.getUniqueId());
            }
            if (event.isCancelled()) return false;
        }

        // Drops are worked out with the main-hand item before the block changes.
        Collection<ItemStack> generated =
                block.getDrops(player.getInventory().getItemInMainHand(), player);
        CropDropPlan plan = CropDropPlan.create(crop, generated);
        // If the drop plan cannot cover replanting, the block is left untouched and nothing is
        // counted.
        if (!plan.canReplant()) return false;

        // Physics is off for these updates, so neighbouring blocks are not updated. The age is
        // then forced to 0 so the crop is freshly planted.
        block.setType(Material.AIR, false);
        block.setType(crop.blockMaterial(), false);
        if (block.getBlockData() instanceof Ageable replanted) {
            replanted.setAge(0);
            block.setBlockData(replanted, false);
        }
        // Only the drops left after the replant are given to the player.
        deliver(player, plan.remainingDrops());
        progress.record(player, crop, 1L);
        return true;
    }

    private static void deliver(Player player, List<ItemStack> drops) {
        for (ItemStack item : drops) {
            // addItem returns the items that did not fit, and those are dropped at the player's
            // location.
            for (ItemStack overflow : player.getInventory().addItem(item).values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), overflow);
            }
        }
    }

    private static boolean isMatureLoaded(
            World world, BlockPosition position, CropType crop) {
        // Block coordinates are turned into chunk coordinates by shifting right by 4, so x -17
        // gives chunk -2. Unloaded chunks count as not eligible, so checking never loads a chunk.
        if (!world.isChunkLoaded(position.x() >> 4, position.z() >> 4)) return false;
        Block block = world.getBlockAt(position.x(), position.y(), position.z());
        return block.getType() == crop.blockMaterial()
                && block.getBlockData() instanceof Ageable ageable
                && ageable.getAge() == ageable.getMaximumAge();
    }

    private static BlockPosition position(Block block) {
        return new BlockPosition(block.getX(), block.getY(), block.getZ());
    }

    /**
     * Acts as a cursor over its own copy of the queued positions. The index only moves forward,
     * and hasNext turns false once every position has been handed out.
     */
    private static final class Operation {
        private final UUID worldId;
        private final CropType crop;
        private final List<BlockPosition> positions;
        private int index;

        Operation(UUID worldId, CropType crop, List<BlockPosition> positions) {
            this.worldId = worldId;
            this.crop = crop;
            this.positions = new ArrayList<>(positions);
        }

        UUID worldId() { return worldId; }
        CropType crop() { return crop; }
        boolean hasNext() { return index < positions.size(); }
        BlockPosition next() { return positions.get(index++); }
    }
}
