/*
 * Emits the source's extra values as they are, then offset + i for each set bit i of the lower
 * word and offset + 64 + i for each set bit of the upper word.
 */
package unnamed

class BitSetEmitter(private val source: BitSource) : suspend (ValueCollector<Long>) -> Unit {
    override suspend fun invoke(collector: ValueCollector<Long>) {
        val upper = source.upperBits; val offset = source.offset; val lower = source.lowerBits; val words = source.extraValues
        if (words != null) for (l in words) collector.emit(l)
        if (lower != 0L) for (i in 0 until 64) if ((lower and (1L shl i)) != 0L) collector.emit(offset + i)
        // For example, offset 100 with upper bit 3 set emits 167.
        if (upper != 0L) for (i in 0 until 64) if ((upper and (1L shl i)) != 0L) collector.emit(offset + 64 + i)
    }
}
