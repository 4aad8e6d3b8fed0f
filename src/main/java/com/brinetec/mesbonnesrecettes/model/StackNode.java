package com.brinetec.mesbonnesrecettes.model;

/**
 * Children stacked on top of each other.
 */
public class StackNode extends GenericNode
{
}
