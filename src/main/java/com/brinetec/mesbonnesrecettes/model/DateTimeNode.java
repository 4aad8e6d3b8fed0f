package com.brinetec.mesbonnesrecettes.model;

/**
 * A date or time picker.
 */
public class DateTimeNode extends ViewNode
{
	/**
	 * Picks a date unless mode is set to time.
	 */
	public DateTimeMode mode = DateTimeMode.DATE_TIME_MODE_DATE;
}
