/*
 * When hunt mode is on, stops the plugin once the current task name or a task named in chat
 * matches the configured hunt task. Otherwise, while a skip is pending, it walks to the configured
 * task master and interacts with a nearby NPC that offers a stored action. run and onChatMessage
 * share state through the plugin: a chat message holding a stored phrase sets the skip-pending and
 * running flags, and a matching task name in chat forces a stop. Both paths use matchesHuntTask.
 * Static tables of integers and decoded strings are built once, with the constants first, and
 * supply indices, thresholds and results.
 */
package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Getting Hunting Task", priority = 10, register = true, blocking = true)
public class GettingHuntingTask extends Task {
    /**
     * The plugin holds the state that run and onChatMessage share: the current task, the running
     * and skip-pending flags, and forceStop.
     */
    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;
    private static int[] taskConstants;
    private static String[] taskStrings;

    @Inject
    public GettingHuntingTask(SquireSkipperConfig config, SquireSkipperPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    /**
     * The checks run in order: the config switch, then a stop on a matching current task, then
     * early exits while running or while no skip is pending. Only after all of these does it move
     * or interact.
     */
    public boolean run() {
        if (!config.huntTask()) {
            return taskConstants[0] != 0;
        }
        if (plugin.getCurrentTask() != null && matchesHuntTask(plugin.getCurrentTask().getName())) {
            Log.info(taskStrings[taskConstants[0]]);
            plugin.forceStop();
            return taskConstants[1] != 0;
        }
        if (plugin.isRunning()) {
            return taskConstants[0] != 0;
        }
        if (!plugin.isSkipPending()) {
            return taskConstants[0] != 0;
        }
        TaskMaster taskMaster = config.taskMaster();
        // The distance to the task master is compared with a table entry. Inside that range it
        // interacts with the NPC, and outside it walks.
        if (taskMaster.getLocation().distanceTo(Players.getLocal()) < taskConstants[2]) {
            // The filter builds an array sized by a table entry with one slot set to the stored
            // action name, and passes it to hasAction.
            NPC taskGiver = NPCs.getNearest(npc -> {
                String[] actions = new String[taskConstants[1]];
                actions[taskConstants[0]] = taskStrings[taskConstants[7]];
                return npc.hasAction(actions);
            });
            if (taskGiver == null) {
                Log.info(taskStrings[taskConstants[1]]);
                return taskConstants[0] != 0;
            }
            // After the interaction it sleeps for a table-defined amount and reports true, since
            // the entry it tests is one.
            taskGiver.interact(taskStrings[taskConstants[3]]);
            sleep(taskConstants[3]);
            return taskConstants[1] != 0;
        }
        // walkTo is called only when Movement.shouldWalk allows it, and the return value is the
        // same whether or not it walked.
        if (Movement.shouldWalk()) {
            Movement.walkTo(taskMaster.getLocation());
        }
        return taskConstants[1] != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        ChatMessageType channel = event.getType();
        // Only game and spam chat messages are handled, and every other channel returns early.
        if (channel != ChatMessageType.GAMEMESSAGE && channel != ChatMessageType.SPAM) {
            return;
        }
        // Tags are stripped before logging and matching, so markup inside the message does not
        // stop a contains match.
        String message = Text.removeTags(event.getMessage());
        Log.info(message);
        if (message.contains(taskStrings[taskConstants[5]])) {
            // Both flags are set to the same table-derived value.
            plugin.setSkipPending(taskConstants[1] != 0);
            plugin.setRunning(taskConstants[1] != 0);
        }
        // This check runs on its own, not as an else of the phrase check, so one message can both
        // set the flags and force a stop.
        if (matchesHuntTask(message)) {
            Log.info(taskStrings[taskConstants[6]]);
            plugin.forceStop();
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean notNull(Object value) {
        return value != null;
    }

    // The configured name may hold several task names split by a separator; any one matching counts
    public boolean matchesHuntTask(String message) {
        String huntTaskConfig = config.huntTaskName();
        // Matching is a case-insensitive substring test on trimmed names. The text tested here and
        // the pattern passed to split come from different table slots, and split treats its
        // argument as a regular expression.
        if (huntTaskConfig.contains(taskStrings[taskConstants[4]])) {
            String[] tasks;
            int n = (tasks = huntTaskConfig.split(taskStrings[taskConstants[2]])).length;
            int n2 = taskConstants[0];
            while (n2 < n) {
                String task = tasks[n2];
                // Lowercases the message again on every pass, then tests the trimmed, lowercased
                // part. For example, a config that splits into two parts checks the message
                // against each part in turn.
                if (message.toLowerCase().contains(task.trim().toLowerCase())) {
                    return taskConstants[1] != 0;
                }
                n2++;
            }
        }
        // If no part matched, or the config held no separator, it falls back to matching the whole
        // trimmed config string.
        return message.toLowerCase().contains(huntTaskConfig.trim().toLowerCase());
    }

    // Decrypts Base64 input with a key derived from a digest of the key text
    private static String decodeCipher(String encoded, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The cipher mode is read from the table rather than taken from a Cipher constant.
            cipher.init(taskConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is printed and becomes null in the matching taskStrings slot, which a
            // later contains or split call would reject with NullPointerException.
            return null;
        }
    }

    private static String decodeDes(String encoded, String keyText) {
        try {
            // Arrays.copyOf truncates or zero-pads the digest to the key length held in the table
            // before the DES key is built from it.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), taskConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(taskConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the key characters, repeating the key
    private static String decodeXor(String encoded, String keyText) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = keyText.toCharArray();
        int keyIndex = taskConstants[0];
        char[] cs;
        int length = (cs = encoded.toCharArray()).length;
        int i = taskConstants[0];
        while (lessThan(i, length)) {
            char c = cs[i];
            // The key char repeats by position modulo the key length, so a three-char key is
            // reused from its first char at the fourth output char.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (-" ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static void initStrings() {
        // The array is sized by the same entry that decodeDes uses as its key length, and eight
        // slots are filled, not in index order.
        taskStrings = new String[taskConstants[8]];
        taskStrings[taskConstants[0]] = decodeDes("", "");
        taskStrings[taskConstants[1]] = decodeCipher("", "");
        taskStrings[taskConstants[3]] = decodeCipher("", "");
        taskStrings[taskConstants[4]] = decodeCipher("", "");
        taskStrings[taskConstants[2]] = decodeCipher("", "");
        taskStrings[taskConstants[5]] = decodeCipher("", "");
        taskStrings[taskConstants[6]] = decodeXor("", "");
        taskStrings[taskConstants[7]] = decodeXor("", "");
    }

    private static void initConstants() {
        taskConstants = new int[9];
        taskConstants[0] = (0x13 ^ 0x16 ^ (0x2F ^ 0x68)) & (0xF3 ^ 0xB1 ^ (0x38 ^ 0x6) & ~(0xAD ^ 0x93) ^ -" ".length());
        taskConstants[1] = " ".length();
        taskConstants[2] = 0x6A ^ 0x6E;
        taskConstants[3] = "  ".length();
        taskConstants[4] = "   ".length();
        taskConstants[5] = 0x1D ^ 0x18;
        taskConstants[6] = 0x76 ^ 0x70;
        taskConstants[7] = 47 + 91 - 101 + 122 ^ 125 + 94 - 144 + 77;
        taskConstants[8] = 51 + 87 - -17 + 22 ^ 120 + 0 - 7 + 72;
    }

    static {
        // The order matters: initStrings and the decoders read taskConstants for sizes, indices
        // and cipher mode, so running them first would throw NullPointerException.
        initConstants();
        initStrings();
    }
}
