package unnamed

// R8's alignment lambda that SpacedArrangement takes beside its space (foundation's Arrangement.spacedBy).
class AlignmentFunction(@JvmField val kind: Byte)
