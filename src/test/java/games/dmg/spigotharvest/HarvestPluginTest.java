/*
 * Drives the plug-in through HarvestExample's setup and harvest helper, then checks replanted
 * field crops, inventory, dropped items and the boss bar under sneaking, cancelled breaks, young
 * crops, creative mode, quitting and disabling.
 */
package games.dmg.spigotharvest;

import static games.dmg.spigotharvest.HarvestExample.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

class HarvestPluginTest {
    @BeforeEach
    void start() throws ReflectiveOperationException {
        setUp();
    }

    private String bar() {
        return Bukkit.bossBars.get(0).title + Bukkit.bossBars.get(0).players + Bukkit.bossBars.get(0).progress;
    }

    @Test
    void plainBreaksCountAndLevelUp() {
        // The setup's five breaks give level 1; 0.2 is 5 over the next threshold.
        assertEquals("WHEAT level 1, 5 harvested[" + player + "]0.2", bar());
        player.sneaking = true;
        assertEquals(0, harvest(0, 5));
    }

    @Test
    void chainedHarvestTakesCropsPerTickUpToTheCap() {
        // 35 full stacks leave one slot; the nine wheat take it, so the nine spare seeds fall at
        // the player.
        player.getInventory().addItem(new ItemStack(Material.DIRT, 35 * 64));
        // The corner trigger replants at once, one tick adds four, and later ticks stop at nine;
        // breaking air at 9, 64, 9 only lets ticks run.
        assertEquals(List.of(1L, 5L, 9L), List.of(harvest(5, 0), harvest(9, 1), harvest(9, 5)));
        assertEquals("{DIRT=2240, WHEAT=9}", player.getInventory().amounts.toString());
        assertEquals(Collections.nCopies(9, new ItemStack(Material.WHEAT_SEEDS, 1)), world.dropped.get(player.getLocation()));
        assertEquals("WHEAT level 1, 14 harvested[" + player + "]0.56", bar());
    }

    @Test
    void cancelledBreakLeavesTheCropStanding() {
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void protect(BlockBreakEvent event) {
                event.setCancelled(event.getBlock().getX() + event.getBlock().getZ() == 1);
            }
        }, plugin);
        // Breaks where x + z is 1, the trigger's two neighbours, are cancelled; the chain spreads
        // past them, so 7 of 9 are replanted.
        assertEquals(7, harvest(0, 5));
    }

    @Test
    void youngCropsOtherBlocksAndCreativePlayersAreLeftAlone() {
        player.breakBlock(world.getBlockAt(9, 64, 8).set(Material.WHEAT, 3));
        player.breakBlock(world.getBlockAt(9, 64, 8).set(Material.DIRT, 0));
        player.gameMode = GameMode.CREATIVE;
        assertEquals(0, harvest(0, 5));
        assertEquals("WHEAT level 1, 5 harvested[" + player + "]0.2", bar());
    }

    @Test
    void quitStopsTheHarvestAndRemovesTheBar() {
        harvest(0, 0);
        player.quit();
        // After the quit, five ticks add nothing to the trigger replanted before it.
        assertEquals(1, harvest(9, 5));
        // The trigger still counted, making 6, and the bar lost its viewer.
        assertEquals("WHEAT level 1, 6 harvested[]0.24", bar());
    }

    @Test
    void disableStopsTheHarvest() {
        harvest(0, 0);
        plugin.onDisable();
        assertEquals(1, harvest(9, 5));
    }

    @Test
    void dropsWithoutASeedCannotReplant() {
        assertEquals(false, CropDropPlan.create(CropType.CARROTS, List.of(new ItemStack(Material.POTATO, 2))).canReplant());
    }
}
