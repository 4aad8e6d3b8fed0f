package com.brinetec.mesbonnesrecettes.model;

/**
 * Sends a text message.
 */
public class SendSmsState extends BaseState
{
	public String phoneNumber, message;
}
