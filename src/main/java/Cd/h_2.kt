/*
 * h_2 is a three-argument callback whose branch is chosen by a. Branch 0 calls k.c(), branch 1
 * navigates to an area route, and any other value forwards the first argument to a c_2.
 */
package Cd

import android.net.Uri

import Lb.A_2

import Yb.o_2

import navigation.C_2

class h_2(@JvmField val a: Int, @JvmField val b: Any?) : o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (a) {
            0 -> {
                (b as k).c()
            }
            1 -> {
                val mapName = o as Int
                val key = o1 as Int
                val title = o2 as String
                // For example, 5, 3 and "Old Town" give area/5?day=3&title=Old%20Town.
                val path = "area/$mapName" +
                        "?day=$key" +
                        "&title=${Uri.encode(title)}"
                C_2.l(b as C_2, path, null, 6)
            }
            else -> {
                (b as c_2).invoke(o)
            }
        }
        return A_2.a
    }
}
