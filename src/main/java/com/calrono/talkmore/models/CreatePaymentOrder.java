package com.calrono.talkmore.models;

import java.math.BigDecimal;

/**
 * What the payment gateway is handed for one cash order: the amount, the order's ids and the
 * buyer's contact details.
 */
public class CreatePaymentOrder {
    private BigDecimal amount;
    private String paidId;
    private String orderId;
    private String mobileNumber;
    private String email;
    private String customerId;

    public CreatePaymentOrder(BigDecimal amount, String paidId, String orderId, String mobileNumber,
                              String email, String customerId) {
        this.amount = amount;
        this.paidId = paidId;
        this.orderId = orderId;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.customerId = customerId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getCustomerId() {
        return customerId;
    }
}
