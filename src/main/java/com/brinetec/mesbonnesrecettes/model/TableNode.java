package com.brinetec.mesbonnesrecettes.model;

/**
 * A table: its children are table rows.
 */
public class TableNode extends GenericNode
{
}
