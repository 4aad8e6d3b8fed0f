package com.brinetec.mesbonnesrecettes.model;

/**
 * Children in a column.
 */
public class VerticalBarNode extends GenericNode
{
}
