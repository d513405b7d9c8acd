/*
 * Contract for items that can be toggled and that expose a long identifier.
 */
package cz.o2.active.entities;

public interface CheckableInterface {

    boolean canToggle();

    long getCheckableId();
}
