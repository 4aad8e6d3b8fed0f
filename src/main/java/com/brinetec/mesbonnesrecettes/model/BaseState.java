package com.brinetec.mesbonnesrecettes.model;

/**
 * What every state has: id, type, cancel action, data source and screen options.
 */
public class BaseState
{
	public String id, onCancel, dataSource, bgImage;
	public StateType type;
	/**
	 * Header and footer default to shown, and ads default to off.
	 */
	public boolean showAds, headerVisible = true, footerVisible = true;
}
