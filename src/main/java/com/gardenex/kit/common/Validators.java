/*
 * Declares the Validators class with no fields or methods.
 */
package com.gardenex.kit.common;

public class Validators {
}
