package com.brinetec.mesbonnesrecettes.model;

/**
 * What a date/time node picks.
 */
public enum DateTimeMode
{
	/**
	 * DATE_TIME_MODE_DATE is the default of DateTimeNode.mode.
	 */
	DATE_TIME_MODE_DATE, DATE_TIME_MODE_TIME
}
