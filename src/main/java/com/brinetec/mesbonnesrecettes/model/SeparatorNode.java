package com.brinetec.mesbonnesrecettes.model;

/**
 * A line drawn in the border colour.
 */
public class SeparatorNode extends ViewNode
{
}
