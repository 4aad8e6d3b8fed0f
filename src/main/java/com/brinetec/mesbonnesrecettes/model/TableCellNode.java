package com.brinetec.mesbonnesrecettes.model;

/**
 * A table cell: its first child is its content.
 */
public class TableCellNode extends GenericNode
{
}
