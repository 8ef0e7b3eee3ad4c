/*
 * Builds the plug-in's parts from its config on enable, sharing one state store, one set of boss
 * bars and one progress service between the operation manager and the event listener, and closes
 * the operations on disable.
 */
package games.dmg.spigotharvest;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class HarvestPlugin extends JavaPlugin {
    private HarvestOperationManager operations;

    @Override
    public void onEnable() {
        HarvestSettings settings = HarvestSettings.from(getConfig());
        HarvestStateManager states = new HarvestStateManager();
        HarvestFeedback feedback = new HarvestFeedback();
        HarvestProgressService progress = new HarvestProgressService(states, settings, feedback);
        operations = new HarvestOperationManager(this, settings, progress);
        Bukkit.getPluginManager().registerEvents(
                new HarvestListener(states, settings, progress, operations, feedback), this);
    }

    @Override
    public void onDisable() {
        operations.close();
    }
}
