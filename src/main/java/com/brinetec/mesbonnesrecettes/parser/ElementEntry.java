package com.brinetec.mesbonnesrecettes.parser;

import com.brinetec.mesbonnesrecettes.model.ViewNode;

import java.util.Stack;

/**
 * One open list element of a layout state: a c element or a named value list. Its stack holds the
 * items open inside it, placeholders until their type tag turns them into nodes.
 */
public class ElementEntry
{
	private final ConfigParser parser;
	public final String tag;
	/**
	 * Holds Object because untyped placeholders and ViewNodes share the stack.
	 */
	public final Stack<Object> stack = new Stack<Object>();
	
	public ElementEntry(ConfigParser parser)
	{
		// A c element is the default kind of list element.
		this(parser, "c");
	}
	
	public ElementEntry(ConfigParser parser, String tag)
	{
		this.parser = parser;
		this.tag = tag;
	}
	
	/**
	 * The node on top of the stack, or the parser's placeholder node while the top is no node.
	 */
	public ViewNode node()
	{
		// The size check comes first, since peek on an empty Stack throws EmptyStackException.
		if (stack.size() > 0 && stack.peek() instanceof ViewNode)
		{
			return (ViewNode) stack.peek();
		}
		// Callers get this shared node while nothing typed is on top, never the raw placeholder.
		return parser.placeholderNode;
	}
}
