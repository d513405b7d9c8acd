/*
 * Declares an empty class with no fields or methods.
 */
package cz.o2.active.fragments;

public class FragmentOnConfigurationChangeHelper {
}
