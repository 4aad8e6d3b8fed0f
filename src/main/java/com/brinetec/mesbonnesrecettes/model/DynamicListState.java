package com.brinetec.mesbonnesrecettes.model;

/**
 * A layout state showing a dynamic list.
 */
public class DynamicListState extends FreeLayoutState
{
}
