package com.brinetec.mesbonnesrecettes.model;

/**
 * A list of events.
 */
public class EventsNode extends GenericNode
{
}
