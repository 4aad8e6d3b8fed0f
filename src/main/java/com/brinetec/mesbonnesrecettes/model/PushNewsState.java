package com.brinetec.mesbonnesrecettes.model;

/**
 * A layout state showing a pushed message.
 */
public class PushNewsState extends FreeLayoutState
{
}
