/*
 * Builds the on-screen stats panel for the skipper plugin, drawn in the bottom-left corner. At
 * class load, a static block fills a table of small integers and then a table of label strings,
 * which `render` uses for its row labels and sizes. Each `render` call reads live values from the
 * plugin (start time, current task, active flag, skip count, streak) and from its task manager,
 * adding a title and one label/value row per stat. `perHourRate` turns the skip count into a
 * per-hour figure from the same start time.
 */
package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel
{
    /**
     * Lookup table of small integers; every array index, row label index, the string table size
     * and the panel width come from here.
     */
    private static int[] constants;
    /**
     * Row labels, ten slots filled at indexes 0 to 9; a slot holds null if its decode step threw.
     */
    private static String[] strings;

    static
    {
        // Must run first: `initStrings` sizes its array and picks every slot index from
        // `constants`.
        initIntConstants();
        initStrings();
    }

    /**
     * Scales a count to one hour: a is multiplied by the milliseconds in an hour and divided by
     * the elapsed milliseconds. Example: 30 skips after 30 minutes gives 30 * 3,600,000 /
     * 1,800,000 = 60. A zero elapsed time returns 0 instead of dividing.
     */
    public long perHourRate(int a)
    {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (!timeElapsed.isZero())
        {
            return (int) ((double) a * Duration.ofHours(1L).toMillis() / timeElapsed.toMillis());
        }
        return 0L;
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing for this frame.
        if (plugin.isPaintDisabled())
        {
            return null;
        }

        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren()
                .add(TitleComponent.builder()
                        .color(ColorScheme.BRAND_ORANGE)
                        .text(strings[constants[0]])
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[1]])
                        .right(Time.format(timeElapsed))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[2]])
                        .right(strings[constants[3]])
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[4]])
                        .right(taskManager.getCurrentTask())
                        .build());

        // The task and active rows are added only while a task exists, since the value is read
        // with `toString()`.
        if (plugin.getCurrentTask() != null)
        {
            panelComponent.getChildren()
                    .add(LineComponent.builder()
                            .left(strings[constants[5]])
                            .right(plugin.getCurrentTask().toString())
                            .build());

            panelComponent.getChildren()
                    .add(LineComponent.builder()
                            .left(strings[constants[6]])
                            .right(String.valueOf(plugin.isActive()))
                            .build());
        }

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[7]])
                        .right(String.valueOf(plugin.getSkipCount()))
                        .build()
                );

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[8]])
                        .right(String.valueOf(perHourRate(plugin.getSkipCount())))
                        .build()
                );

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[9]])
                        .right(String.valueOf(plugin.getStreak()))
                        .build()
                );

        // Width is 258 + 20 = 278 pixels.
        panelComponent.setPreferredSize(new Dimension(constants[10] + constants[11], constants[0]));

        return super.render(graphics);
    }

    @Inject
    private SkipperOverlay(SquireSkipperPlugin plugin)
    {
        this.plugin = plugin;
        // The manager is read once here, so the overlay keeps whichever manager the plugin
        // returned at construction.
        this.taskManager = plugin.getManager();
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    private final SquireSkipperPlugin plugin;
    private final TaskManager taskManager;

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String input, String key) {
        // The Base64 bytes are read back as UTF-8 text before the XOR, so the XOR works on chars,
        // not raw bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char k[] = key.toCharArray();
        int keyIndex = constants[0];
        char arr[] = input.toCharArray();
        int len = arr.length;
        for (int i = constants[0]; isLessThan(i, len); ++i) {
            char c = arr[i];
            // The key repeats: with a 3-char key, input chars 0 to 4 use key chars 0, 1, 2, 0, 1.
            output.append((char) (c ^ k[keyIndex % k.length]));
            ++keyIndex;
        }
        return String.valueOf(output);
    }

    private static void initStrings() {
        // Sized from `constants[12]`, which is 10, matching the ten slots filled below.
        strings = new String[constants[12]];
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[3]] = decryptCipher("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptCipher("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[9]] = decryptCipher("", "");
    }

    // Decrypts Base64 data with a key derived from the digest of the given key
    private static String decryptCipher(String data, String key) {
        try {
            // The key bytes are the digest of the key text, not the key text itself.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is `Cipher.DECRYPT_MODE`.
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and yields null, so the matching label slot stays null.
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        constants = new int[13];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 258;
        constants[11] = 20;
        constants[12] = 10;
    }

    private static String decryptDes(String data, String key) {
        try {
            // The digest is cut to its first 8 bytes (`constants[8]`), the key length DES takes.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is `Cipher.DECRYPT_MODE`, as in `decryptCipher`.
            cipher.init(constants[2], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Strict less-than; it bounds the loop in `xorDecode` to the decoded length.
     */
    private static boolean isLessThan(int v, int o) {
        return v < o;
    }
}
