/*
 * Tracks each player's streak of monster kills, giving bonus experience on every kill and dropping
 * gold nuggets at configured milestones. The death listener and the command share two maps keyed
 * by player UUID: one holds the chain count, the other the time of the last counted kill. A kill
 * within the configured timeout extends the chain up to max-chain; otherwise the chain restarts at
 * 1. The command reports, resets or reloads, and a status query clears a chain whose timeout has
 * passed.
 */
package ro.dalsalin.yuumobchain;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class YuuMobChainPlugin extends JavaPlugin implements Listener, CommandExecutor {

    private static final String PREFIX = ChatColor.DARK_GREEN + "[MobChain] " + ChatColor.GRAY;

    /**
     * In the shown code, entries leave these maps only through the reset subcommand or a status
     * query that finds the chain expired.
     */
    private final Map<UUID, Integer> chainMap = new HashMap<UUID, Integer>();
    private final Map<UUID, Long> lastKillMap = new HashMap<UUID, Long>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // The guard keeps enabling from failing when the command is not declared for the plugin;
        // in that case only the listener is active.
        if (getCommand("mobchain") != null) {
            getCommand("mobchain").setExecutor(this);
        }
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        if (killer == null || !killer.hasPermission("yuumobchain.use")) {
            return;
        }

        if (!(event.getEntity() instanceof Monster)) {
            return;
        }

        UUID id = killer.getUniqueId();
        long now = System.currentTimeMillis();
        // The configured seconds are clamped to at least 1 and then turned into milliseconds, so
        // the default of 12 gives 12000 ms.
        long timeout = Math.max(1L, getConfig().getLong("chain-timeout-seconds", 12L)) * 1000L;
        int maxChain = Math.max(1, getConfig().getInt("max-chain", 20));

        // Continue the chain only if the previous kill was within the timeout
        int chain = chainMap.getOrDefault(id, 0);
        Long last = lastKillMap.get(id);
        // The boundary is inclusive. With a 12000 ms timeout, a kill 10 s after the last one
        // extends the chain, while a kill 13 s after restarts it at 1.
        if (last != null && (now - last) <= timeout) {
            chain = Math.min(maxChain, chain + 1);
        } else {
            chain = 1;
        }

        chainMap.put(id, chain);
        lastKillMap.put(id, now);

        int baseXp = Math.max(0, getConfig().getInt("base-bonus-xp", 1));
        int scaleXp = Math.max(0, getConfig().getInt("xp-per-chain", 1));
        // With the defaults (base 1, 1 per chain link), a fourth chained kill gives 1 + 4 * 1 = 5
        // xp.
        int bonusXp = baseXp + (chain * scaleXp);
        killer.giveExp(bonusXp);

        int milestone = Math.max(1, getConfig().getInt("reward-every-chain", 5));
        // The clamp to at least 1 keeps this modulo from dividing by zero. With max-chain 20 and a
        // milestone every 5, the chain stays at 20 once capped, so every later kill counts as a
        // milestone.
        if (chain % milestone == 0) {
            int nuggetAmount = Math.max(1, getConfig().getInt("milestone-gold-nuggets", 3));
            killer.getWorld().dropItemNaturally(killer.getLocation(), new ItemStack(Material.GOLD_NUGGET, nuggetAmount));
            killer.sendMessage(PREFIX + ChatColor.GOLD + "Chain milestone reached: " + chain + "!");
        } else {
            killer.sendMessage(PREFIX + "Chain " + ChatColor.GREEN + chain + ChatColor.GRAY + " (+" + bonusXp + " xp)");
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(PREFIX + "Only players can use this command.");
            return true;
        }

        Player player = (Player) sender;
        UUID id = player.getUniqueId();

        // Running the command with no arguments behaves the same as the status subcommand.
        if (args.length == 0 || "status".equalsIgnoreCase(args[0])) {
            int chain = getCurrentChain(id);
            player.sendMessage(PREFIX + "Current chain: " + ChatColor.GREEN + chain);
            return true;
        }

        String sub = args[0].toLowerCase(Locale.ROOT);
        // Reset needs no permission and clears only the sender's own entries.
        if ("reset".equals(sub)) {
            chainMap.remove(id);
            lastKillMap.remove(id);
            player.sendMessage(PREFIX + ChatColor.GREEN + "Chain reset.");
            return true;
        }

        if ("reload".equals(sub)) {
            if (!player.hasPermission("yuumobchain.use")) {
                player.sendMessage(PREFIX + ChatColor.RED + "No permission.");
                return true;
            }
            reloadConfig();
            player.sendMessage(PREFIX + ChatColor.GREEN + "Config reloaded.");
            return true;
        }

        player.sendMessage(PREFIX + "Usage: /mobchain [status|reset|reload]");
        return true;
    }

    private int getCurrentChain(UUID id) {
        Integer chain = chainMap.get(id);
        if (chain == null || chain <= 0) {
            return 0;
        }

        long now = System.currentTimeMillis();
        long timeout = Math.max(1L, getConfig().getLong("chain-timeout-seconds", 12L)) * 1000L;
        Long last = lastKillMap.get(id);
        // An expired chain is cleared when queried
        if (last == null || (now - last) > timeout) {
            chainMap.remove(id);
            lastKillMap.remove(id);
            return 0;
        }

        return chain;
    }
}
