// Stand-in for the in.dortarix payment SDK's SavedCardPayment (in.dortarix.ec.sdk.api.core): a
// payment by a card saved earlier.
package in.dortarix.ec.sdk.api.core;

public class SavedCardPayment extends AbstractPayment {
}
