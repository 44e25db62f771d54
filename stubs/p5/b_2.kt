// Stand-in for a player listener.
package p5

interface b_2 { fun k0() }
