/*
 * When run as main, prints each key and its value from a two-entry map, separated by a tab.
 */
package com.miletra.health.bi.kotlin

fun test(){
    val map = mapOf(Pair("key","value"),Pair("1","2"))

    for (key in map.keys){
        println("${key}\t${map[key]}")
    }
}
fun main(args:Array<String>)
{

    test()

}
