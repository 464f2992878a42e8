/*
 * Records one attendance mark for an employee: a date, a mark time, a type, an optional leave or
 * holiday type and a comment, each behind a getter and setter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeAttendance extends WeBaseEntity {


    /**
     * attendanceDate and markTime are separate boxed Longs; both may be null, and no relation
     * between them is checked.
     */
    private Long attendanceDate;
    private String comment;
    private WeEmployeeDocument employeeDocument;
    /**
     * holidayType and leaveType are both plain Strings that may be set together; nothing here
     * makes either depend on type.
     */
    private String holidayType;
    private String leaveType;
    private Long markTime;
    private String type;

    public Long getAttendanceDate() {
        return attendanceDate;
    }

    public String getComment() {
        return comment;
    }

    public WeEmployeeDocument getEmployeeDocument() {
        return employeeDocument;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public Long getMarkTime() {
        return markTime;
    }

    public String getType() {
        return type;
    }

    public void setAttendanceDate(Long attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmployeeDocument(WeEmployeeDocument employeeDocument) {
        this.employeeDocument = employeeDocument;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setMarkTime(Long markTime) {
        this.markTime = markTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
