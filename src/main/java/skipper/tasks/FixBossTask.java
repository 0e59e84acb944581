/*
 * Watches the open dialog and acts on it: when the dialog text contains one of two stored phrases
 * it logs a message and presses continue, and when an amount prompt is open it logs and enters a
 * stored amount. run reports whether it acted by testing entries of the integer table against
 * zero. Both static tables are filled once in the static block, with the constants first, because
 * the decoders and every string index read the integer table.
 */
package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fix Boss Task Thing", priority = 10, blocking = true)
public class FixBossTask extends Task {
    /**
     * Holds the decoded messages and phrases, and every lookup reaches it through an entry of
     * dialogConstants.
     */
    private static String[] dialogStrings;
    /**
     * Integer table used for the array size, the string indices, the loop starts, the cipher mode,
     * the key length, the entered amount and the boolean results of run.
     */
    private static int[] dialogConstants;

    @Inject
    public FixBossTask() {}

    /**
     * The checks run in a fixed order, so a dialog holding the first phrase is continued before
     * the second phrase or the input prompt is looked at. A closed dialog and a dialog with no
     * match give the same result.
     */
    public boolean run() {
        if (!Dialog.isOpen()) {
            return dialogConstants[0] != 0;
        }

        if (Dialog.getText().contains(dialogStrings[dialogConstants[0]])) {
            Log.info(dialogStrings[dialogConstants[1]]);
            Dialog.continueSpace();
            return dialogConstants[1] != 0;
        }

        if (Dialog.getText().contains(dialogStrings[dialogConstants[2]])) {
            Log.info(dialogStrings[dialogConstants[3]]);
            Dialog.continueSpace();
            return dialogConstants[1] != 0;
        }

        // This check is reached only when neither phrase matched, so a prompt whose text also
        // holds a phrase is continued rather than filled.
        if (Dialog.isEnterInputOpen()) {
            Log.info(dialogStrings[dialogConstants[4]]);
            Dialog.enterAmount(dialogConstants[5]);
            return dialogConstants[1] != 0;
        }

        return dialogConstants[0] != 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes the input, then XORs it with the key characters, repeating the key
    private static String decodeXor(String encoded, String keyText) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = keyText.toCharArray();
        int keyIndex = dialogConstants[0];
        char[] cs;
        int length = (cs = encoded.toCharArray()).length;
        int i = dialogConstants[0];
        while (lessThan(i, length)) {
            char c = cs[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (("   ".length() ^ (0x86 ^ 0x80)) == 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    // Decrypts Base64 input with a key derived from a digest of the key text
    private static String decodeCipher(String encoded, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The cipher mode is read from the table rather than taken from a Cipher constant.
            cipher.init(dialogConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure is printed and becomes null, so the string slot it fills holds null, and a
            // later String.contains call given that null would throw NullPointerException.
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeDes(String encoded, String keyText) {
        try {
            // Arrays.copyOf truncates or zero-pads the digest to the key length held in the table
            // before the DES key is built from it.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), dialogConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(dialogConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sizes the array from a table entry and fills five slots. Any slot past those stays null.
     */
    private static void initStrings() {
        dialogStrings = new String[dialogConstants[5]];
        dialogStrings[dialogConstants[0]] = decodeDes("", "");
        dialogStrings[dialogConstants[1]] = decodeCipher("", "");
        dialogStrings[dialogConstants[2]] = decodeXor("", "");
        dialogStrings[dialogConstants[3]] = decodeXor("", "");
        dialogStrings[dialogConstants[4]] = decodeDes("", "");
    }

    private static void initConstants() {
        dialogConstants = new int[7];
        dialogConstants[0] = (86 + 96 - 48 + 54 ^ 158 + 3 - -11 + 12) & (0x10 ^ 0x57 ^ (0x39 ^ 0x7a) ^ -" ".length());
        dialogConstants[1] = " ".length();
        dialogConstants[2] = "  ".length();
        dialogConstants[3] = "   ".length();
        dialogConstants[4] = "  ".length() ^ (0x58 ^ 0x5e);
        dialogConstants[5] = 0xad ^ 0xa4 ^ (0x96 ^ 0x9a);
        dialogConstants[6] = 0x9d ^ 0x95;
    }

    static {
        // The order matters: initStrings reads dialogConstants for the array size, the indices and
        // the decoder state, so running it first would throw NullPointerException.
        initConstants();
        initStrings();
    }
}
