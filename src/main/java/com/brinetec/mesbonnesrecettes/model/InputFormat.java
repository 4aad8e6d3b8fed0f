package com.brinetec.mesbonnesrecettes.model;

/**
 * What a text input accepts.
 */
public enum InputFormat
{
	/**
	 * TEXT is the default of TextInputNode.inputFormat.
	 */
	TEXT, NUMBER, PHONE_NUMBER, EMAIL_ADDRESS
}
