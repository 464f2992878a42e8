/*
 * Product kinds DRUG and DEVICE, each value equal to its constant name.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface ProductType {

    String DRUG = "DRUG";
    String DEVICE = "DEVICE";
}
