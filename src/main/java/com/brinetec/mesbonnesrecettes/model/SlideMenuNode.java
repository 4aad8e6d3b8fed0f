package com.brinetec.mesbonnesrecettes.model;

/**
 * A slide menu: its first child.
 */
public class SlideMenuNode extends GenericNode
{
}
