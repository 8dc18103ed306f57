/*
 * Declares an empty class with no fields or methods.
 */
package com.miletra.health.bi.bean;

public class Test {
}
