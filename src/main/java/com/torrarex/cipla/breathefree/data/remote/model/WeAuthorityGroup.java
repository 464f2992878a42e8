/*
 * Adds a list of WeAuthority items to the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeAuthorityGroup extends WeBaseEntity {

    private List<WeAuthority> authorities;


}
