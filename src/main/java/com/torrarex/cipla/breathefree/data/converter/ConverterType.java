/*
 * Marker annotation with no members, kept only in source and dropped at compilation.
 */
package com.torrarex.cipla.breathefree.data.converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConverterType {
}
