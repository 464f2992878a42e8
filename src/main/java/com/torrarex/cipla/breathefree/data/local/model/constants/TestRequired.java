/*
 * Test-requirement flags: neither pre nor post needed, only post not needed, or nothing selected.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface TestRequired {

    String PRE_POST_NOT_REQUIRED = "PRE_POST_NOT_REQUIRED";

    String POST_NOT_REQUIRED = "POST_NOT_REQUIRED";

    String NOT_SELECTED = "NOT_SELECTED";
}
