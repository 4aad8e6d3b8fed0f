package com.brinetec.mesbonnesrecettes.model;

/**
 * An interstitial screen.
 */
public class InterstitialNode extends GenericNode
{
}
