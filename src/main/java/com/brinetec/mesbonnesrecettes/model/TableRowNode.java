package com.brinetec.mesbonnesrecettes.model;

/**
 * A table row: its children are table cells.
 */
public class TableRowNode extends GenericNode
{
}
