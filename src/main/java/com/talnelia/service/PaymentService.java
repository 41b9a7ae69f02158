package com.talnelia.service;

import com.talnelia.dto.MerchantDetails;
import com.talnelia.dto.PaymentDTO;

/**
 * Merchant configuration and payment persistence.
 */
public interface PaymentService {

	/** Returns the merchant details, or null. */
	MerchantDetails getMerchantDetails();

	/** Saves the payment data. */
	void savePaymentData(PaymentDTO paymentDTO);
}
