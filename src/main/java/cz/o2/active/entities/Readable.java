/*
 * Empty marker interface that declares no methods.
 */
package cz.o2.active.entities;

@SuppressWarnings("ALL")
public interface Readable {
}
