package com.calrono.talkmore.model;

import com.calrono.talkmore.usage.CouponType;

import java.io.Serializable;

/**
 * A coupon offered to the user when loading cash. amount is what the coupon is worth on the amount
 * being loaded; the server calculates it (getcouponCashAmount) and the add-cash screen stores it here.
 */
public class AppCoupon implements Serializable {

    private String couponCode;
    private String description;
    private CouponType couponType;
    private double amount;

    public AppCoupon(String couponCode, String description, CouponType couponType) {
        this.couponCode = couponCode;
        this.description = description;
        this.couponType = couponType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDescription() {
        return description;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
