/*
 * Mutable carrier of one product purchase, with every value kept as a string behind a plain getter
 * and setter, and no checks or conversions.
 */
package com.talnelia.models.registration;

/**
 * This class is a Contact Product Purchase Value Object to transfer data from servlet
 * to service
 */
public class ContactProductPurchaseVO {

	private String productName;
	private String productType;
	/**
	 * Three status fields are kept apart: productPurchaseStatus, status and paymentStatus each
	 * change only through their own setter, so setting one leaves the others as they were.
	 */
	private String productPurchaseStatus;
	private String productPromotionCode;
	/**
	 * The amount, quantity and price rate are strings, not numbers, so a caller doing arithmetic
	 * must parse them; for example, Integer.parseInt on a quantity of "2" gives 2, while a null or
	 * "two" throws NumberFormatException.
	 */
	private String purchaseAmount;
	private String quantity;
	private String status;
	private String priceRate;
	/**
	 * The product code is stored apart from productName, and no link between the two is kept here.
	 */
	private String informaProductCode;
	private String paymentMethod;
	private String paymentStatus;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductPurchaseStatus() {
		return productPurchaseStatus;
	}

	public void setProductPurchaseStatus(String productPurchaseStatus) {
		this.productPurchaseStatus = productPurchaseStatus;
	}

	public String getProductPromotionCode() {
		return productPromotionCode;
	}

	public void setProductPromotionCode(String productPromotionCode) {
		this.productPromotionCode = productPromotionCode;
	}

	public String getPurchaseAmount() {
		return purchaseAmount;
	}

	public void setPurchaseAmount(String purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPriceRate() {
		return priceRate;
	}

	public void setPriceRate(String priceRate) {
		this.priceRate = priceRate;
	}

	public String getInformaProductCode() {
		return informaProductCode;
	}

	public void setInformaProductCode(String informaProductCode) {
		this.informaProductCode = informaProductCode;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
}
