// Stand-in for Bukkit's Listener: the one event the server fires.
package org.bukkit.event;

import org.bukkit.event.entity.EntityDeathEvent;

public interface Listener {

    void onEntityDeath(EntityDeathEvent event);
}
