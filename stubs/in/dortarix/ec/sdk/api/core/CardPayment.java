// Stand-in for the in.dortarix payment SDK's CardPayment (in.dortarix.ec.sdk.api.core): a payment
// by card.
package in.dortarix.ec.sdk.api.core;

public class CardPayment extends AbstractPayment {
}
