/*
 * A plain bean for the merchant settings of the payment page, bound by JAXB under the root element
 * "merchantDetails". With no accessor annotation, JAXB uses its default access and binds the
 * public getter and setter pairs. Every value is a string and is stored without checks.
 */
package com.talnelia.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The merchant account settings of the payment page.
 */
@XmlRootElement(name = "merchantDetails")
public class MerchantDetails {

	/**
	 * Each of the six fields is null until it is set, and no setter checks its value.
	 */
	private String saaccesskey;
	private String saprofileid;
	private String sasharedsecret;
	private String postUrl;
	private String currencyType;
	private String cardType;

	public String getSaaccesskey() {
		return saaccesskey;
	}

	public void setSaaccesskey(String saaccesskey) {
		this.saaccesskey = saaccesskey;
	}

	public String getSaprofileid() {
		return saprofileid;
	}

	public void setSaprofileid(String saprofileid) {
		this.saprofileid = saprofileid;
	}

	public String getSasharedsecret() {
		return sasharedsecret;
	}

	public void setSasharedsecret(String sasharedsecret) {
		this.sasharedsecret = sasharedsecret;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
