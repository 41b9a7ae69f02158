/*
 * Fixed value sets for decision outcomes and currency codes, plus card types that each carry a
 * three-character code string returned by cardValue.
 */
package com.talnelia.util;

public class InformaEnums {

	/**
	 * Enum Decision.
	 */
	public enum Decision{
		ACCEPT,
		REVIEW,
		DECLINE,
		ERROR,
		CANCEL;
	}
	/**
	 * Enum Currency.
	 */
	public enum Currency{
		AED,AUD,EUR,GBP,SGD,USD;
	}
	
	/**
	 * Enum CardType.
	 */
	public enum CardType{
		VISA("001"),MC("002"),AMEX("003"),DINER("005"),DISC("004"),JCB("007"),SOLO("024"),SWITC("042");
		
		private String value;
		
		private CardType(final String value){
			this.value = value;
		}
		
		public String cardValue(){
			return value;
		}
	}
}
