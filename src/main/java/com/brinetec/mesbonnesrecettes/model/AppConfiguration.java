/*
 * Holds what the configuration's header gives, each section starting as an empty object. It also
 * keeps the states parsed in full, and references to the states that are read later from their
 * byte offsets.
 */
package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * Everything the configuration's header holds, and the states read so far.
 */
public class AppConfiguration
{
	public long modificationDate;
	public int formatVersion;
	public WelcomeScreen welcome = new WelcomeScreen();
	public ArrayList<ServerEntry> servers = new ArrayList<ServerEntry>();
	public Customization customization = new Customization();
	public ArrayList<ResourceEntry> resources = new ArrayList<ResourceEntry>();
	public DockConfig dock = new DockConfig();
	public ArrayList<Survey> surveys = new ArrayList<Survey>();
	public InitConfig init = new InitConfig();
	public PayPalConfig paypal = new PayPalConfig();
	public ArrayList<BaseState> states = new ArrayList<BaseState>();
	/**
	 * GlobalState.getState parses these from their offsets on each lookup and never adds the
	 * result to states.
	 */
	public ArrayList<StateReference> stateReferences = new ArrayList<StateReference>();
}
