package com.torrarex.cipla.breathefree.constant;

/**
 * Marker annotation with no members or retention given; it carries no values.
 */
public @interface DatabaseConstant$GeographyType {}
