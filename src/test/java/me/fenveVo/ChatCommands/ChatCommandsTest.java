/*
 * Runs the ChatCommands plug-in end to end. Before each test a new Server is built over a JUnit
 * temp folder. It prints to an in-memory stream and loads the compiled classes from
 * target/classes. Tests type lines in the forms Server.run parses ("join NAME NODE...", "NAME:
 * /cmd", "NAME: text", "tab NAME: /cmd"). They then use took to read what one player or the
 * console received, which also empties that inbox so each check sees only new messages. The
 * plug-in's files sit under plugins/ChatCommands in the temp folder, so edit can change them
 * before a restart or reload.
 */
package me.fenveVo.ChatCommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the built plug-in into the stand-in server, afresh for each test, and types console lines
 * as a user would.
 */
class ChatCommandsTest {

    /**
     * The config's '&6[ChatCommands]' after ChatColor.translateAlternateColorCodes turns '&6' into
     * the section sign and '6'; the trailing space is the one the message templates put after
     * %prefix%.
     */
    private static final String PREFIX = "\u00a76[ChatCommands] ";
    private static final String NO_PERMISSION = PREFIX + "\u00a7cSorry, but you don't have permission to execute that command!";
    /**
     * Each test appends the usage text. These replies are always followed by a second line, the
     * bare usage, which Server.command sends when the executor returns false.
     */
    private static final String INVALID = PREFIX + "\u00a7cInvalid arguments. Please use ";

    /**
     * A new empty folder per test, so the plug-in writes its default files afresh and no file edit
     * carries over to another test.
     */
    @TempDir
    File root;
    /**
     * Server prints every sent message as "[name] text" here, and also tab-completion results;
     * only the tab test reads it directly.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // The Server constructor stores itself in Bukkit.server, so static Bukkit calls, including
        // getPlayerExact in took, reach the newest server; the second start() in the first test
        // relies on this.
        server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8), root);
        // The class loader looks in target/classes before its parent, so plug-in classes and their
        // static fields are loaded anew on each call; load ends by calling onEnable.
        server.load(new File("target/classes"));
    }

    private void run(String... lines) {
        for (String line : lines) {
            // Server.run catches any exception and prints "Error: ..." to out, so a failing
            // command shows up here only as missing or wrong messages in took.
            server.run(line);
        }
    }

    // What the player (or, for null, the console) received since the last call.
    private List<String> took(String name) {
        // A name that never joined gives null from getPlayerExact, and this line then throws
        // NullPointerException.
        List<String> received = name == null ? server.console.received : Bukkit.getPlayerExact(name).received;
        // Copy before clearing, or the returned list would be the same emptied list.
        List<String> copy = new ArrayList<>(received);
        received.clear();
        return copy;
    }

    private static List<String> cleared(String message) {
        // For example, cleared("x") is 101 "\n" lines followed by "x", 102 entries in all.
        List<String> lines = new ArrayList<>(Collections.nCopies(101, "\n"));
        lines.add(message);
        return lines;
    }

    private Path file(String name) {
        // Server.load names the data folder after the descriptor's name, so this path assumes that
        // name is ChatCommands.
        return root.toPath().resolve("plugins/ChatCommands/" + name);
    }

    private void edit(String name, String from, String to) throws IOException {
        String text = Files.readString(file(name));
        // Checking first makes a stale search text fail here, with the file shown, instead of
        // replace doing nothing and a later assertion failing.
        assertTrue(text.contains(from), text);
        Files.writeString(file(name), text.replace(from, to));
    }

    @Test
    void enableWritesDefaultsAndKeepsEditsOnTheNextStart() throws Exception {
        // Written by start() in @BeforeEach alone, before any command runs.
        String config = Files.readString(file("config.yml"));
        assertTrue(config.startsWith("# This is the default configuration of ChatCommands\n"), config);
        assertTrue(config.contains("prefix: '&6[ChatCommands]'"), config);
        String messages = Files.readString(file("messages.yml"));
        assertTrue(messages.startsWith("# Here you can edit all plugin's messages.\n"), messages);
        assertTrue(messages.contains("Player cleared chat:\n  Player view: '%prefix% &aYour chat was cleared by %sender%'"), messages);
        assertTrue(messages.contains("Reload files: '%prefix% &aAll files reloaded successfuly.'"), messages);

        edit("config.yml", "&6[ChatCommands]", "&b[Edited]");
        edit("messages.yml", "&aThe chat was cleared by %sender%", "Wiped by %sender%");
        // A second Server over the same root, so the assertions below show the edited files were
        // read on start and not overwritten.
        start();
        run("/clearchat");
        // The console's name is CONSOLE; the edited message dropped its &a, so only the prefix
        // carries a colour code.
        assertEquals(cleared("\u00a7b[Edited] Wiped by CONSOLE"), took(null));
        assertTrue(Files.readString(file("config.yml")).contains("&b[Edited]"));
        assertTrue(Files.readString(file("messages.yml")).contains("Wiped by %sender%"));
    }

    @Test
    void clearChatClearsEveryonesChat() {
        // Steve holds only chatcommands.clearchat and Alex no node; a line with no "NAME: " part
        // runs as the console, which holds every permission.
        run("join Steve chatcommands.clearchat", "join Alex", "Steve: /clearchat");
        List<String> expected = cleared(PREFIX + "\u00a7aThe chat was cleared by Steve");
        assertEquals(expected, took("Alex"));
        assertEquals(expected, took("Steve"));

        run("Alex: /clearchat");
        assertEquals(List.of(NO_PERMISSION, "/clearchat [player]"), took("Alex"));
    }

    @Test
    void clearChatOfOnePlayer() {
        // Bob's bypass node is what keeps him out of every reply below.
        run("join Steve chatcommands.clearchat.players", "join Alex", "join Bob chatcommands.clearchat.bypass");
        run("Steve: /clearchat Alex");
        assertEquals(cleared(PREFIX + "\u00a7aYour chat was cleared by Steve"), took("Alex"));
        assertEquals(List.of(PREFIX + "\u00a7aYou've cleared Alex's chat."), took("Steve"));
        assertEquals(List.of(), took("Bob"));

        run("/clearchat $1");
        assertEquals(List.of(PREFIX + "\u00a7cCoudn't find player with name \"$1\"", "/clearchat [player]"), took(null));
        run("Steve: /clearchat Steve");
        assertEquals(List.of(PREFIX + "\u00a7cUse \"/clearownchat\" instead.", "/clearchat [player]"), took("Steve"));
        run("Steve: /clearchat Bob");
        assertEquals(List.of(PREFIX + "\u00a7cYou can't clear Bob's chat.", "/clearchat [player]"), took("Steve"));
        // Two arguments where one is allowed gives the invalid-arguments reply.
        run("Steve: /clearchat Alex Bob");
        assertEquals(List.of(INVALID + "/clearchat [player]", "/clearchat [player]"), took("Steve"));
        run("Alex: /clearchat Steve");
        assertEquals(List.of(NO_PERMISSION, "/clearchat [player]"), took("Alex"));
        assertEquals(List.of(), took("Bob"));
    }

    @Test
    void clearOwnChat() {
        run("join Steve chatcommands.clearownchat", "join Alex", "Steve: /clearownchat");
        assertEquals(cleared(PREFIX + "\u00a7aYou've cleared your own chat."), took("Steve"));
        assertEquals(List.of(), took("Alex"));

        // Any argument to /clearownchat is rejected.
        run("Steve: /clearownchat now");
        assertEquals(List.of(INVALID + "/clearownchat", "/clearownchat"), took("Steve"));
    }

    @Test
    void muteAndUnmuteChat() {
        run("join Steve chatcommands.mutechat chatcommands.unmutechat", "join Alex", "Steve: /mutechat");
        assertEquals(List.of(PREFIX + "\u00a7aThe chat was muted by Steve."), took("Alex"));
        // Bukkit.broadcastMessage sends to every player, then to the console.
        assertEquals(List.of(PREFIX + "\u00a7aThe chat was muted by Steve."), took(null));
        // Steve's inbox was not read since the mute, so it still holds the broadcast, then the two
        // failures, each with its usage line.
        run("Steve: /mutechat", "Steve: /mutechat now");
        assertEquals(List.of(PREFIX + "\u00a7aThe chat was muted by Steve.",
                PREFIX + "\u00a7cThe chat is already muted!", "/mutechat", INVALID + "/mutechat", "/mutechat"), took("Steve"));

        run("Steve: /unmutechat");
        assertEquals(List.of(PREFIX + "\u00a7aThe chat was unmuted by Steve"), took("Alex"));
        run("Steve: /unmutechat", "Steve: /unmutechat now", "Alex: /mutechat");
        assertEquals(List.of(PREFIX + "\u00a7aThe chat was unmuted by Steve",
                PREFIX + "\u00a7cThe chat is already unmuted!", "/unmutechat", INVALID + "/unmutechat", "/unmutechat"), took("Steve"));
        assertEquals(List.of(NO_PERMISSION, "/mutechat"), took("Alex"));
    }

    @Test
    void publicChatWhileMuted() {
        // The console mutes; the two took calls below discard its broadcast.
        run("join Steve", "join Vip chatcommands.mutechat.bypass", "/mutechat");
        took("Steve");
        took("Vip");
        run("Steve: hello", "Vip: hi");
        // Steve's line is cancelled: he alone gets the muted notice and nobody gets "<Steve>
        // hello". Vip's bypass lets "<Vip> hi" through, formatted by Server.run for each player.
        assertEquals(List.of(PREFIX + "\u00a7cThe chat is currently muted!", "<Vip> hi"), took("Steve"));
        assertEquals(List.of("<Vip> hi"), took("Vip"));

        run("/unmutechat");
        took("Vip");
        run("Steve: hello");
        assertEquals(List.of("<Steve> hello"), took("Vip"));
    }

    @Test
    void privateMessage() {
        // Every word after the player name is joined with single spaces into the message, giving
        // "hi there".
        run("join Steve chatcommands.message", "join Alex", "Steve: /message Alex hi there");
        assertEquals(List.of(PREFIX + "\u00a7cMe \u00a7e---> \u00a7cAlex \u00a7e\"hi there\""), took("Steve"));
        assertEquals(List.of(PREFIX + "\u00a7cSteve \u00a7e---> \u00a7cMe \u00a7e\"hi there\""), took("Alex"));

        run("join Bob chatcommands.message.bypass", "Steve: /message Alex", "Steve: /message $x hi",
                "Steve: /message Steve hi", "Steve: /message Bob hi", "Alex: /message Steve hi");
        String usage = "/message <player> <message>";
        assertEquals(List.of(INVALID + usage, usage,
                PREFIX + "\u00a7cCoudn't find player with name \"$x\"", usage,
                PREFIX + "\u00a7cYou can't message yourself.", usage,
                PREFIX + "\u00a7cYou can't message this player.", usage), took("Steve"));
        assertEquals(List.of(NO_PERMISSION, usage), took("Alex"));
        assertEquals(List.of(), took("Bob"));
    }

    @Test
    void helpAndPermissionsLink() {
        run("join Steve chatcommands.help chatcommands.permissions", "join Eve", "Steve: /chatcommands");
        List<String> banner = took("Steve");
        assertEquals(11, banner.size());
        assertEquals("\u00a76\u00a7l---------- [ ChatCommands by ExampleDev ] -----------", banner.get(4));
        // Upper-case HELP gives the same 11 lines.
        run("Steve: /chatcommands HELP");
        assertEquals(banner, took("Steve"));
        run("Steve: /chatcommands permissions");
        assertEquals(List.of("\u00a76\u00a7lhttps://paste.example/chatcommands-permissions"), took("Steve"));

        run("Steve: /chatcommands what", "Steve: /chatcommands help me");
        String usage = "/chatcommands help";
        assertEquals(List.of(INVALID + usage, usage, INVALID + usage, usage), took("Steve"));
        // Each of Eve's four commands, reload included, gets the no-permission line and
        // /chatcommands's usage.
        run("Eve: /chatcommands", "Eve: /chatcommands help", "Eve: /chatcommands permissions", "Eve: /chatcommands reload");
        assertEquals(Collections.nCopies(4, List.of(NO_PERMISSION, usage)).stream().flatMap(List::stream).toList(), took("Eve"));
    }

    @Test
    void reloadShowsEditedMessageAndPrefix() throws Exception {
        run("/unmutechat");
        // Unmuting when nothing is muted is refused, with the old prefix.
        assertEquals(List.of(PREFIX + "\u00a7cThe chat is already unmuted!", "/unmutechat"), took(null));

        edit("config.yml", "&6[ChatCommands]", "&b[New]");
        edit("messages.yml", "&aAll files reloaded successfuly.", "Reloaded.");
        // After reload, both the edited message and the edited prefix appear, with no restart.
        run("/chatcommands reload", "/unmutechat");
        assertEquals(List.of("\u00a7b[New] Reloaded.", "\u00a7b[New] \u00a7cThe chat is already unmuted!", "/unmutechat"), took(null));
    }

    @Test
    void tabCompletesOnlyPermittedOptionsSorted() {
        // In tab mode Server.command splits with limit -1, so the trailing space passes one empty
        // argument; "tab:" with no name asks as the console.
        run("join Steve chatcommands.reload chatcommands.help", "tab Steve: /chatcommands ", "tab: /chatcommands ",
                "tab: /chatcommands help ");
        // Joins and tab lines send no messages, so out holds only the three printed lists: Steve
        // lacks chatcommands.permissions, the console holds all nodes, and nothing follows "help".
        assertEquals("[help, reload]\n[help, permissions, reload]\n[]\n", out.toString(StandardCharsets.UTF_8));
    }
}
