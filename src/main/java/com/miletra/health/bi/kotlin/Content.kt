/*
 * Holds a list of IntegralLists entries under the integralLists property.
 */
package com.miletra.health.bi.kotlin

data class Content (
        val integralLists: List<IntegralLists>
)
