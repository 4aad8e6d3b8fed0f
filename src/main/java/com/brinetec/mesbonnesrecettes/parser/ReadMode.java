package com.brinetec.mesbonnesrecettes.parser;

/**
 * Header mode reads the configuration up to the states tag; state mode reads one state.
 */
public enum ReadMode
{
	/**
	 * Header reading stops at the states tag; each state is then read on its own from its byte
	 * offset.
	 */
	ReadModeHeader, ReadModeState
}
