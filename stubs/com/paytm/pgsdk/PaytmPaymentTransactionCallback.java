// Stand-in for the Paytm payment SDK's PaytmPaymentTransactionCallback (com.paytm.pgsdk): how the
// outcome of a transaction is reported to the app.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionSuccess(Bundle inResponse);

    void onTransactionFailure(String inErrorMessage, Bundle inResponse);

    void clientAuthenticationFailed(String inErrorMessage);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void someUIErrorOccurred(String inErrorMessage);
}
