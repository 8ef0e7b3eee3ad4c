package games.dmg.spigotharvest;

import java.util.stream.IntStream;
import org.bukkit.*;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class HarvestExample {
    static JavaPlugin plugin;
    static World world;
    static Player player;

    // A fresh server, a grown 6 by 6 wheat field, and a player at wheat level 1 by five plain breaks.
    static void setUp() throws ReflectiveOperationException {
        plugin = Bukkit.start();
        world = new World();
        player = new Player(new Location(world, 0, 65, -1));
        // i / 6 and i % 6 span x and z 0 to 5, all wheat at full age 7.
        IntStream.range(0, 36).forEach(i -> world.getBlockAt(i / 6, 64, i % 6).set(Material.WHEAT, 7));
        // These breaks are at z 9, outside the field, so none of them chains into it.
        IntStream.range(0, 5).forEach(x -> player.breakBlock(world.getBlockAt(x, 64, 9).set(Material.WHEAT, 7)));
    }

    // Breaks the block at x, 64, x, ticks, and counts the field's crops at age 0.
    static long harvest(int x, int ticks) {
        player.breakBlock(world.getBlockAt(x, 64, x));
        IntStream.range(0, ticks).forEach(tick -> Bukkit.tick());
        // Broken blocks turn to air, whose data is not Ageable, so only replanted crops count.
        return IntStream.range(0, 36)
                .filter(i -> world.getBlockAt(i / 6, 64, i % 6).getBlockData() instanceof Ageable crop && crop.getAge() == 0).count();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        setUp();
        long replanted = harvest(0, 20);
        System.out.println("Boss bar: " + Bukkit.bossBars.get(0).title + "\nInventory: " + player.getInventory().amounts
                + "\nField crops replanted at age 0: " + replanted + " of 36");
    }
}
