// Stand-in for the Branch SDK's BranchError: why a Branch call failed. The Branch stand-in never
// fails, so none is made.
package io.branch.referral;

public class BranchError {
}
