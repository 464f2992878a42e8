package com.torrarex.cipla.breathefree.data.local.model;

/**
 * Marks a class whose objects are rows of a local table (or are kept inside one), so that
 * repositories, the sync queue and the sync handlers can take any of them.
 */
public interface TableEntity {
}
