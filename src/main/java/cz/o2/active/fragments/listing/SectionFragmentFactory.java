/*
 * Declares an interface with no members. Implementing it adds no methods to a class.
 */
package cz.o2.active.fragments.listing;

public interface SectionFragmentFactory {
}
