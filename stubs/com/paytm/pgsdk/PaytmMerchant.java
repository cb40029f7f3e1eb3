// Stand-in for the Paytm payment SDK's PaytmMerchant (com.paytm.pgsdk), which is not served:
// holds the merchant's checksum generator and verifier URLs.
package com.paytm.pgsdk;

public class PaytmMerchant {
    private final String checksumGenerationUrl;
    private final String checksumValidationUrl;

    public PaytmMerchant(String checksumGenerationUrl, String checksumValidationUrl) {
        this.checksumGenerationUrl = checksumGenerationUrl;
        this.checksumValidationUrl = checksumValidationUrl;
    }
}
