package com.brinetec.mesbonnesrecettes.model;

/**
 * PayPal accounts of the configuration.
 */
public class PayPalConfig
{
	public String merchantName, liveAppId, livePaymentAccount, testPaymentAccount;
}
