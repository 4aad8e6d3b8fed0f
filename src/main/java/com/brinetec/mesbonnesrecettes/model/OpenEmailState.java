package com.brinetec.mesbonnesrecettes.model;

/**
 * Writes an e-mail.
 */
public class OpenEmailState extends BaseState
{
	public String to, subject, body;
}
