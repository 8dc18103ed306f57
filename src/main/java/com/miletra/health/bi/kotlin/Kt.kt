/*
 * Declares a private helper that returns the Java class of a reified type parameter.
 */
package com.miletra.health.bi.kotlin

private inline fun <reified T> getKClass(): Class<T> {return T::class.java}
