package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Error body of a refused reset-password/finish call (errorCode 3201: wrong OTP, 3202: invalid
 * password).
 */
public class FinishResetResponse extends WeError {
}
