package unnamed

// The R8-merged alignment lambda passed to SpacingArrangement, by its tag (as SpacingAlignment).
class SpacingAlign(@JvmField val kind: Byte)
