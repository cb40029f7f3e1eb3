package com.google.android.gms.internal.base;

/**
 * Type of zaa's static field a; zaa declares it and sets nothing on it.
 */
public class zac {
}
