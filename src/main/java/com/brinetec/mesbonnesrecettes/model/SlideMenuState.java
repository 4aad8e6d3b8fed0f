package com.brinetec.mesbonnesrecettes.model;

/**
 * A layout state shown as a slide menu.
 */
public class SlideMenuState extends FreeLayoutState
{
}
