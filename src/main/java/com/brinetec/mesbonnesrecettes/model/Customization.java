/*
 * Groups the look-and-feel settings into one nested class per section. Each section is created up
 * front, so every section exists even when the configuration leaves it out. Colours are held as
 * strings, with their transparencies as separate ints. The visibility flags start true, so a bar
 * shadow, border, separator or halo stays on unless the configuration turns it off.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * Colours and sizes of the app's parts, one section a custitem name.
 */
public class Customization
{
	public WelcomeSection welcome = new WelcomeSection();
	public TopBar topBar = new TopBar();
	public BottomBar bottomBar = new BottomBar();
	public MainArea mainArea = new MainArea();
	public SelectItem selectItem = new SelectItem();
	public ListItemSeparator listItemSeparator = new ListItemSeparator();
	public ButtonSection button = new ButtonSection();
	public Other other = new Other();

	/**
	 * Durations of the two welcome screens, and the sound that goes with them.
	 */
	public static class WelcomeSection
	{
		public int screen1Duration, screen2Duration;
		public String sound;
	}

	public static class TopBar
	{
		public String startColor, endColor, textColor, shadowColor, borderColor;
		public int startColorTransparency, endColorTransparency, height;
		public boolean shadowVisible = true, borderVisible = true;
	}

	/**
	 * Besides the bar's own gradient, the dock items carry a start and end colour, each with its
	 * transparency.
	 */
	public static class BottomBar
	{
		public String startColor, endColor, textColor, separatorColor, borderColor, dockItemStartColor, dockItemEndColor;
		public int startColorTransparency, endColorTransparency, height, dockItemStartColorTransparency, dockItemEndColorTransparency;
		public boolean separatorVisible = true, haloVisible = true, borderVisible = true;
	}

	public static class MainArea
	{
		public String startColor, endColor, bgImage, textColor;
		public int bgImageTransparency;
	}

	public static class SelectItem
	{
		public String startColor, endColor, textColor;
		public int startColorTransparency, endColorTransparency;
	}

	/**
	 * Three gradient stops, each with its own transparency, plus the separator's height.
	 */
	public static class ListItemSeparator
	{
		public String startColor, midColor, endColor;
		public int startColorTransparency, midColorTransparency, endColorTransparency, height;
	}

	public static class ButtonSection
	{
		public String startColor, endColor, textColor;
	}

	public static class Other
	{
		public String pushNotifSound;
	}
}
