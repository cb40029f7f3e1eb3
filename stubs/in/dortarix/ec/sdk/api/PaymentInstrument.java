// Stand-in for the in.dortarix payment SDK's PaymentInstrument (in.dortarix.ec.sdk.api): the ways
// of paying a checkout offers.
package in.dortarix.ec.sdk.api;

public enum PaymentInstrument {
    CARD, NB, SAVED_CARD
}
