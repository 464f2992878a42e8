package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Error on one field of an entity.
 */
public class WeFieldError {
}
