/*
 * Declares an empty, instantiable class with no fields, constructors or methods.
 */
package cz.o2.domobilu.application;

public class Config {
}
