/*
 * Plain data holder for one entity's name and sync status text.
 */
package app.sync3;

public class SyncEntity {
    public String name;
    public String status;
}
