package com.brinetec.mesbonnesrecettes.model;

/**
 * Calls a phone number.
 */
public class MakeCallState extends BaseState
{
	public String phoneNumber;
}
