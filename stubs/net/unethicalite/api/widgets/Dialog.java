// Stand-in for the client (Unethicalite API): the open dialog; each answer is recorded on the client.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

/**
 * Answers are only recorded as text on the client; the dialog's open state and options never
 * change after one.
 */
public class Dialog
{
	private static Client client()
	{
		return Static.getClient();
	}

	public static boolean isOpen()
	{
		return client().dialogOpen;
	}

	public static String getName()
	{
		return client().dialogName;
	}

	public static String getText()
	{
		return client().dialogText;
	}

	public static boolean canContinue()
	{
		return client().dialogCanContinue;
	}

	public static boolean isEnterInputOpen()
	{
		return client().enterInputOpen;
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return client().dialogOptions.stream().anyMatch(filter);
	}

	public static void chooseOption(Predicate<String> filter)
	{
		client().dialogOptions.stream().filter(filter).findFirst().ifPresent(option -> client().act("choose " + option));
	}

	public static void continueSpace()
	{
		client().act("continue");
	}

	public static void enterAmount(int amount)
	{
		client().act("enter " + amount);
	}

	public static void invokeDialog(DialogOption... options)
	{
		client().act("invoke " + Arrays.toString(options));
	}
}
