// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

/**
 * Killer is only what setKiller last stored, null until then, whereas Bukkit's server sets it.
 */
public class LivingEntity {

    private Player killer;

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
