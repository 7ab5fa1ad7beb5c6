package unnamed

// High bit of every byte in a metadata word
private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L

/**
 * Hands every occupied slot of the group's table to the sink, storing the slot's index in the cursor first.
 */
class GroupSlotIterator(
    private val group: SlotGroup,
    private val cursor: SlotCursor
) : suspend (SlotSink) -> Unit {

    override suspend fun invoke(sink: SlotSink) {
        val metadata = group.entries.metadata
        // The final metadata word is never scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        for (i in 0..lastIndex) {
            var word = metadata[i]
            // Skip words whose bytes are all empty or deleted
            if ((word.inv() shl 7 and word and MSB_MASK) != MSB_MASK) {
                // 8 for every word before lastIndex, 7 for the last one: with lastIndex 3, words 0
                // to 2 check 8 bytes and word 3 checks 7.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A byte below 0x80 marks an occupied slot.
                    if ((word and 0xFFL) < 0x80L) {
                        // Eight slots per word, so byte 5 of word 2 is slot 21.
                        val index = (i shl 3) + j
                        cursor.index = index
                        sink.accept(group.entries.elements[index])
                    }
                    word = word shr 8
                }
                if (bitCount != 8) return
            }
        }
    }
}
