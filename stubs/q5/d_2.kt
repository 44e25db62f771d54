// Stand-in for a value a player event carries.
package q5

class d_2
