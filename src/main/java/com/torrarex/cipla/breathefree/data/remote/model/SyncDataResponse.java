/*
 * Declares an empty response type with no fields or methods.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class SyncDataResponse {
}
