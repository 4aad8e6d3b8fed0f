package com.brinetec.mesbonnesrecettes.model;

/**
 * A view that can run an action when tapped.
 */
public interface ActionView
{
	/** Makes the view tappable and shows that it is when pressed. */
	void setWantsToShowSomething(boolean wants);
}
