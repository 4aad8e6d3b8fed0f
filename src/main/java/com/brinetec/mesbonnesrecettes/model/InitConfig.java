package com.brinetec.mesbonnesrecettes.model;

/**
 * Start of the app: the id of the first state shown.
 */
public class InitConfig
{
	/**
	 * A state id, of the same kind as BaseState.id.
	 */
	public String state;
}
