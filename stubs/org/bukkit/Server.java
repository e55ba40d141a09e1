// Stand-in for Bukkit's Server and plugin manager: runs the plugin from a console.
package org.bukkit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Command> commands = new HashMap<>();
    private Listener listener;

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keeps only the latest listener, while Bukkit registers every one.
        this.listener = listener;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit's Server is an interface with no main. This main reads stdin and sends each line as a
     * kill or a command.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.enable(server, Path.of(args[0]));
        Player player = new Player();
        CommandSender console = System.out::println;
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ");
            String label = words[0].replaceFirst("^/", "");
            if (words[0].equals("kill") && words.length > 1) {
                LivingEntity entity = words[1].equals("monster") ? new Monster() : new LivingEntity();
                entity.setKiller(player);
                server.listener.onEntityDeath(new EntityDeathEvent(entity));
            } else if (server.commands.containsKey(label)) {
                CommandSender sender = label.equals(words[0]) ? console : player;
                server.commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }
}
