package com.brinetec.mesbonnesrecettes.model;

/**
 * A pushed message: its first child, with Hide and Delete below.
 */
public class PushNewsNode extends GenericNode
{
}
