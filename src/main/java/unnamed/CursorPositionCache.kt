package unnamed

/**
 * Built on a [LayoutWrapper], measures cursor/line heights with a one-entry cache, so a height is recomputed
 * only when its key changes. Built on a [FloatConsumer], adds up the values it returns in [cachedHeight].
 */
class CursorPositionCache {

    var cachedHeight: Float = 0f
    var cachedKey: Int
    val source: Any

    constructor(layout: LayoutWrapper) {
        source = layout
        // -1 never equals a key built from a non-negative offset, so the first call always
        // measures.
        cachedKey = -1
    }

    constructor(cachedKey: Int, consumer: FloatConsumer) {
        this.cachedKey = cachedKey
        source = consumer
    }

    fun getLineHeight(offset: Int, checkBoundary: Boolean, store: Boolean, forCursor: Boolean): Float {
        val wrapper = source as LayoutWrapper
        val isAtLineBoundary = if (checkBoundary) {
            val line = LineUtils.lineForOffset(wrapper.layout, offset, checkBoundary)
            val lineStart = wrapper.layout.getLineStart(line)
            val lineEnd = wrapper.lineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        // The low two bits hold the cursor and boundary flags: offset 5, cursor, not at a boundary
        // gives 5 shl 2 + 1 = 21.
        val shifted = offset shl 2
        val variant = if (forCursor) {
            if (isAtLineBoundary) 0 else 1
        } else {
            if (isAtLineBoundary) 2 else 3
        }
        val key = shifted + variant
        if (cachedKey == key) return cachedHeight
        val height = if (forCursor) wrapper.measureCursorHeight(offset, checkBoundary) else wrapper.measureLineHeight(offset, checkBoundary)
        // With store false the height is measured without replacing the cached entry.
        if (store) {
            cachedKey = key
            cachedHeight = height
        }
        return height
    }

    suspend fun accumulate(delta: Float) {
        val consumed = (source as FloatConsumer).consume(delta) as Number
        // In this mode cachedHeight is a running total of consumed values, not a cached height.
        cachedHeight += consumed.toFloat()
    }
}
