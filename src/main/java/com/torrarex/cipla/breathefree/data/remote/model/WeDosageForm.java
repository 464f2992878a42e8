package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Dosage form of a product.
 */
public class WeDosageForm extends WeBaseEntity {

    /**
     * No setter is declared, so name cannot be changed through this class.
     */
    private String name;

    public String getName() {
        return name;
    }
}
