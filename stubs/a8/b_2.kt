// Stand-in for a plug-in's success reply: the list [value].
package a8

object b_2 {
    @JvmStatic fun j(value: Any?) = arrayListOf(value)
}
