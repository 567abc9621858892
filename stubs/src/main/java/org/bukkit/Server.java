// Stand-in for the game server, which no registry here serves: it loads one plug-in the way a
// server does and runs the lines typed on its console (see the README). Nothing more of a server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    public final CommandSender console = new CommandSender("CONSOLE", null);
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final File root;

    // Plug-ins get their data folder under root/plugins.
    public Server(PrintStream out, File root) {
        this.out = out;
        this.root = root;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8), new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Loads the plug-in from a jar or classes folder: its descriptor, its main class (its own
    // classes come from there first, so each load starts afresh) and a command per declared name.
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        Map<String, Object> descriptor;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            descriptor = new Yaml().load(in);
        }
        String name = (String) descriptor.get("name");
        ((Map<String, Map<String, Object>>) descriptor.get("commands")).forEach((command, values) ->
                commands.put(command, new Command(command, (String) values.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) descriptor.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name), commands);
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();
    }

    // "join NAME NODE...", "[NAME: ]/command args", "NAME: chat text" or "tab[ NAME]: /command args".
    public void run(String line) {
        String[] words = line.split(" ");
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
            return;
        }
        String who = "";
        String text = line;
        int colon = line.indexOf(": ");
        if (!line.startsWith("/") && colon >= 0) {
            who = line.substring(0, colon);
            text = line.substring(colon + 2);
        }
        boolean tab = who.equals("tab") || who.startsWith("tab ");
        CommandSender sender = tab ? (who.length() > 4 ? players.get(who.substring(4)) : console)
                : who.isEmpty() ? console : players.get(who);
        try {
            if (text.startsWith("/") && sender != null) {
                command(sender, text.substring(1), tab);
            } else if (sender instanceof Player && !tab) {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    for (Player player : players.values()) {
                        player.sendMessage("<" + who + "> " + text);
                    }
                }
            } else {
                out.println("Cannot read: " + line);
            }
        } catch (Exception e) {
            out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    // Runs the executor and sends the usage text when it returns false, or asks the tab completer
    // as pressing Tab after this text would.
    private void command(CommandSender sender, String text, boolean tab) {
        String[] words = text.split(" ", tab ? -1 : 0);
        Command command = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else if (tab) {
            out.println(command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        } else if (!command.getExecutor().onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.getUsage());
        }
    }
}
