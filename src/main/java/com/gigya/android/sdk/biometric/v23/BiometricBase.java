/*
 * An empty abstract base that declares nothing and can only be subclassed, never instantiated.
 */
package com.gigya.android.sdk.biometric.v23;

public abstract class BiometricBase {

}
