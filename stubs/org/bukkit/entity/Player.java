// Stand-in for Bukkit's Player: an operator, whose xp and messages are printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Grants every permission, whereas Bukkit checks the player's own permissions.
     */
    public boolean hasPermission(String name) {
        return true;
    }

    public void giveExp(int amount) {
        System.out.println("+" + amount + " xp");
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }
}
