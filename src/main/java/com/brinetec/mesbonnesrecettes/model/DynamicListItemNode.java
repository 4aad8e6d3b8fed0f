package com.brinetec.mesbonnesrecettes.model;

/**
 * The layout of one item of a dynamic list.
 */
public class DynamicListItemNode extends GenericNode
{
}
