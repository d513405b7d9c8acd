/*
 * Lets a list entry expose a stable id and say whether it may be toggled.
 */
package cz.o2.domobilu.entities;

public interface CheckableInterface {
    public long getCheckableId();
    public boolean canToggle();
}
