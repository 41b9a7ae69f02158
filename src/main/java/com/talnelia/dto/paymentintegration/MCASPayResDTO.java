/*
 * Wraps one PaymentSaveResDto under the JSON key MCASPaymentResponse; because of NON_NULL, a null
 * inner value serializes as an empty object.
 */
package com.talnelia.dto.paymentintegration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"MCASPaymentResponse"
})

public class MCASPayResDTO {

// The annotation renames the bean property paymentSaveResDto, so JSON uses only this key.
@JsonProperty("MCASPaymentResponse")
private PaymentSaveResDto paymentSaveResDto;


/**
* @return The paymentSaveResDto
*/
public PaymentSaveResDto getPaymentSaveResDto() {
	return paymentSaveResDto;
}

/**
* @param paymentSaveResDto the paymentSaveResDto to set
*/
public void setPaymentSaveResDto(PaymentSaveResDto paymentSaveResDto) {
	this.paymentSaveResDto = paymentSaveResDto;
}

}
