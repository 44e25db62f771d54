// Stand-in for a player listener.
package p1

interface b_2 { fun T() }
