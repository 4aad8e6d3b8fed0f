package com.brinetec.mesbonnesrecettes.model;

/**
 * A node of a layout state's tree, with the properties that every node has. Sizes and spacings are in dp.
 */
public class ViewNode
{
	/**
	 * These all start at 0, so a node whose sizes were never set has width and height 0.
	 */
	public int index, position, width, height, verticalAlignment;
	public GenericNode parent;
	public BaseState owner;
	public String id, backgroundImage, backgroundColor, borderColor;
	/**
	 * Empty rather than null by default, so a node with no action still holds a string.
	 */
	public String action = "", actionParameter = "";
	public boolean sizeAccurate, fill;
	public SizeUnit sizeUnit = SizeUnit.SIZE_UNIT_DP;
	/**
	 * Each node gets its own Spacing objects, so changing one node's margins leaves every other
	 * node's alone.
	 */
	public Spacing margins = new Spacing(0, 0, 0, 0), padding = new Spacing(0, 0, 0, 0);
	/** 100 is solid, 0 is invisible. */
	public int backgroundOpacity = 100;
	public int borderWidth, cornerRadius;
}
