package com.brinetec.mesbonnesrecettes.model;

/**
 * Children in a row.
 */
public class HorizontalBarNode extends GenericNode
{
}
