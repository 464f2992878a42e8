/*
 * Declares an employee's birth, joining and resignation timestamps as boxed Longs, along with a
 * code, name parts, gender, salutation, a position list and a user, with no accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeEmployee extends WeBaseEntity {

	private Long dateOfBirth;
	private Long dateOfJoining;
	private Long dateOfResignation;
	private String employeeCode;
	private String firstName;
	private String gender;
	private String lastName;
	private String salutation;
	private List<WePosition> wePositions;
	private WeUser user;
}
