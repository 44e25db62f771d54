// Stand-in for a holder of the work step that a provider runs.
package j5

class WorkStep(private val work: Runnable) { fun b() = work.run() }

class j_2(@JvmField val i: WorkStep)
