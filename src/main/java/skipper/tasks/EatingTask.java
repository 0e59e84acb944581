package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", blocking = true)
public class EatingTask extends Task
{
	private final SquireSkipperConfig config;

	@Inject
	public EatingTask(SquireSkipperConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (Inventory.contains(config.foodID()) == false)
		{
			return false;
		}

		if (Combat.getCurrentHealth() > config.eatHP())
		{
			return false;
		}

		Inventory.getFirst(config.foodID()).interact(descriptions[0]);

		return true;
	}

	private static String[] descriptions;
	private static int[] constants;

	private static void initConstants() {
		constants = new int[2];
		constants[0] = " ".length();
		constants[1] = (0x95 ^ 0xbe) & ~(0xc ^ 0x27);
	}

	private static void initStrings() {
		descriptions = new String[EatingTask.constants[0]];
		EatingTask.descriptions[EatingTask.constants[1]] = xorDecode("", "");
	}

	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = EatingTask.constants[1];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = EatingTask.constants[1]; isLessThan(i, length); ++i) {
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			"".length();
			++n;
			"".length();
			if ((66 + 117 - 66 + 8 ^ 50 + 49 - 42 + 146) < 0) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	static {
		initConstants();
		initStrings();
	}
}
