/*
 * Runs the AntiVoid plug-in end to end. run writes config.yml into a temporary folder, feeds
 * console lines to Server.main through System.in, and returns the printed output followed by the
 * config file left after shutdown. Lines like "Steve /void set -3" or "Steve move 4.9" become
 * player commands and moves. TAG prefixes a message to Steve once colour codes are stripped.
 */
package me.mikael.avoid;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	static final String OP = "join Steve\nop Steve\n", TAG = "[Steve] ⎜ AntiVoid ⎜ ";

	/**
	 * The file is read after Server.main returns, so each test needs the plug-in to leave
	 * config.yml in place when it shuts down.
	 */
	String run(String config, String lines) throws Exception {
		File file = new File(dir.getRoot(), "AntiVoid/config.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), config);
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A reload finds the config deleted.
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")) {
			public int read(byte[] b, int o, int n) {
				// pos is 0 only on the first read, which comes after the plug-in was enabled, so a
				// reload starts from an empty configuration.
				if (pos == 0 && lines.contains("reload")) {
					file.delete();
				}
				return super.read(b, o, n);
			}
		});
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			Server.main(new String[] {dir.getRoot().getPath()});
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8") + Files.readString(file.toPath());
	}
	@Test
	public void startsAndStops() throws Exception {
		// Without min the whole section is reset: heal becomes spawn and min 0 is added, with no
		// reload needed.
		assertEquals("AntiVoid er oppe!\nAntiVoid er nede!\nvoid:\n  command: spawn\n  min: 0\n", run("void:\n  command: heal\n", "stop\n"));
	}
	@Test
	public void reloadRepairsABrokenConfig() throws Exception {
		assertTrue(run("void:\n  min: 2\n", OP + "reload\n").endsWith(TAG + "Config was wrong, resetting command to /spawn and lowest point to 0\nAntiVoid er nede!\nvoid:\n  command: spawn\n  min: 0\n"));
		// A quoted '7' is rejected as a command, while min is reset in place and keeps its place
		// as the first key.
		assertTrue(run("void:\n  min: 2\n  command: '7'\n", "").endsWith(" 0\n  command: spawn\n"));
		assertTrue(run("void:\n  min: 2\n  command: heal\n", "").endsWith("nede!\nvoid:\n  min: 2\n  command: heal\n"));
	}
	@Test
	public void voidAloneShowsUsageToOperators() throws Exception {
		// /VOID still matches because dispatch lowercases the name; before op Steve gets an
		// untagged author line instead of the usage list.
		assertTrue(run("", "join Steve\nSteve /void\nop Steve\nSteve /VOID\n").contains("(1.0)\n[Steve] By - Plugwright.\n" + TAG + "Anti-Void (1.0) by Plugwright\n[Steve] /void set"));
	}
	@Test
	public void setStoresTheLowestPoint() throws Exception {
		// -3 is kept; 1.5 and a missing value are refused, so min stays -3.
		assertTrue(run("", OP + "Steve /void set -3\nSteve /void set 1.5\nSteve /void set\n").endsWith("to -3\n" + TAG + "Lowest point can not be a string! Usage: /void set <integer>\n" + TAG + "Usage: /void set <integer>\nAntiVoid er nede!\nvoid:\n  command: spawn\n  min: -3\n"));
	}
	@Test
	public void commandStoresTheCommand() throws Exception {
		assertTrue(run("", OP + "Steve /void command home\nSteve /void command 7\nSteve /void command a b\n").endsWith("to home\n" + TAG + "Lowest point command can not be a integer! Usage: /void command <command>\n" + TAG + "Usage: /void command <command>\nAntiVoid er nede!\nvoid:\n  command: home\n  min: 0\n"));
	}
	@Test
	public void infoShowsBoth() throws Exception {
		assertTrue(run("void:\n  min: 4\n  command: home\n", OP + "Steve /void info\n").contains(TAG + "Lowest point is 4 and lowest point command is home\n"));
	}
	@Test
	public void consoleIsRefused() throws Exception {
		assertTrue(run("", "void info\n").contains("\n⎜ AntiVoid ⎜ Console can not run these commands.\n"));
	}
	@Test
	public void belowTheLowestPointRunsTheCommand() throws Exception {
		// 5.0 is not below min 5, so nothing runs; at 4.9 the command void runs for Steve before
		// the move is printed.
		assertTrue(run("void:\n  min: 5\n  command: void\n", OP + "Steve move 5\nSteve move 4.9\n").contains("oppe!\nSteve y=5.0 health=20.0\n" + TAG + "Anti-Void (1.0) by Plugwright\n"));
	}
	@Test
	public void withoutACommandMovesGoToSpawn() throws Exception {
		String spawn = " y=64.0 health=20.0\n";
		// Alex at 0 stays; at -1 both go back to spawn height 64, and only operator Steve is told
		// that no command is set.
		assertTrue(run("void:\n  min: 0\n", "join Alex\n" + OP + "Alex move 0\nAlex move -1\nSteve move -1\n").endsWith("oppe!\nAlex y=0.0 health=20.0\nAlex" + spawn + TAG + "No commando inserted in config! Usage: /void command <command>\nSteve" + spawn + "AntiVoid er nede!\nvoid:\n  min: 0\n"));
	}
	@Test
	public void isIntTakesWhatParseIntTakes() {
		assertTrue(Main.isInt("-2147483648") && Main.isInt("+7"));
		// 2147483648 is one past Integer.MAX_VALUE.
		assertFalse(Main.isInt("2147483648") || Main.isInt("1.5") || Main.isInt(" 1") || Main.isInt(null));
	}
}
