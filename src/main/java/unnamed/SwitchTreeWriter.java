/*
 * Encodes a sorted range of byte sequences as a trie of int slots in a BitBuffer. A select node
 * stores its count of distinct bytes, a prefix index, those bytes, then one slot per byte. A scan
 * node stores the negated length of the shared prefix, a prefix index, the prefix bytes, then one
 * slot. Each slot holds either a sequence's index (non-negative) or the negated int position of a
 * child node. Children are written into a separate buffer and appended afterwards, so their
 * positions must be computed in advance from offset, which is where this buffer starts in the
 * final output.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SwitchTreeWriter {
    // Writes the sequences in [from, to) as a tree of select and scan nodes into the buffer
    public static void writeTree(long offset, BitBuffer buffer, int depth, ArrayList sequences, int from, int to, ArrayList indexes) {
        if (from < to) {
            // Every sequence in the range must be at least depth bytes long.
            for (int k = from; k < to; k++) {
                if (((ByteSequence) sequences.get(k)).size() < depth) {
                    Failures.requirementFailed("Failed requirement.");
                    return;
                }
            }
            ByteSequence first = (ByteSequence) sequences.get(from);
            ByteSequence last = (ByteSequence) sequences.get(to - 1);
            int prefixIndex;
            // If the first sequence ends exactly at depth, it is a prefix of the rest: its index
            // becomes the node's prefix index and it is dropped from the range; otherwise the
            // prefix index is −1.
            if (depth == first.size()) {
                prefixIndex = ((Number) indexes.get(from)).intValue();
                from++;
                first = (ByteSequence) sequences.get(from);
            } else {
                prefixIndex = -1;
            }
            // Comparing only the first and last byte relies on the range being sorted, so equal
            // bytes at this depth sit next to each other.
            if (first.getByte(depth) != last.getByte(depth)) {
                // Several distinct bytes at this depth: write a select node
                int selectCount = 1;
                for (int k = from + 1; k < to; k++) {
                    if (((ByteSequence) sequences.get(k - 1)).getByte(depth) != ((ByteSequence) sequences.get(k)).getByte(depth)) {
                        selectCount++;
                    }
                }
                // Child nodes start after the ints already written, 2 header ints, selectCount
                // bytes and selectCount slots; with an empty buffer, offset 0 and 3 distinct
                // bytes, that is position 8.
                long childOffset = buffer.size / 4L + offset + 2L + (selectCount << 1);
                buffer.writeInt(selectCount);
                buffer.writeInt(prefixIndex);
                for (int k = from; k < to; k++) {
                    byte value = ((ByteSequence) sequences.get(k)).getByte(depth);
                    if (k == from || value != ((ByteSequence) sequences.get(k - 1)).getByte(depth)) {
                        buffer.writeInt(value & 0xff);
                    }
                }
                // Children go into their own buffer so that each slot can hold a child's position
                // before that child's body is written.
                BitBuffer children = new BitBuffer();
                int rangeEnd;
                for (; from < to; from = rangeEnd) {
                    byte value = ((ByteSequence) sequences.get(from)).getByte(depth);
                    // Extends rangeEnd over the run of sequences sharing this byte; rangeStart ==
                    // rangeEnd means the run has exactly one sequence.
                    int rangeStart = rangeEnd = from + 1;
                    while (true) {
                        if (rangeEnd >= to) {
                            rangeEnd = to;
                            break;
                        }
                        if (value != ((ByteSequence) sequences.get(rangeEnd)).getByte(depth)) {
                            break;
                        }
                        rangeEnd++;
                    }
                    // A run of one sequence that ends right after this byte becomes a leaf holding
                    // its index; any other run becomes a child node.
                    if (rangeStart == rangeEnd && depth + 1 == ((ByteSequence) sequences.get(from)).size()) {
                        buffer.writeInt(((Number) indexes.get(from)).intValue());
                    } else {
                        // Example: the first child goes at childOffset 8, so its slot holds −8.
                        buffer.writeInt((int) (children.size / 4L + childOffset) * -1);
                        writeTree(childOffset, children, depth + 1, sequences, from, rangeEnd, indexes);
                    }
                }
                buffer.writeAll(children);
                return;
            }
            // All sequences share the byte at this depth: write a scan node over the common prefix
            int min = Math.min(first.size(), last.size());
            int prefixLength = 0;
            // Counts the bytes from depth that the first and last sequences share; because the
            // range is sorted, the sequences between them share them too. For "abc" and "abd" at
            // depth 0 this gives 2.
            for (int k = depth; k < min && first.getByte(k) == last.getByte(k); k++) {
                prefixLength++;
            }
            // The scan node's child starts after 2 header ints, prefixLength bytes and a single
            // slot.
            long childOffset = buffer.size / 4L + offset + 2L + prefixLength + 1L;
            buffer.writeInt(-prefixLength);
            buffer.writeInt(prefixIndex);
            int end = depth + prefixLength;
            for (; depth < end; depth++) {
                buffer.writeInt(first.getByte(depth) & 0xff);
            }
            // A lone remaining sequence must end exactly where the prefix ends, so its index fills
            // the slot; otherwise the check fails.
            if (from + 1 == to) {
                if (end == ((ByteSequence) sequences.get(from)).size()) {
                    buffer.writeInt(((Number) indexes.get(from)).intValue());
                    return;
                }
                Failures.checkFailed("Check failed.");
                return;
            }
            BitBuffer child = new BitBuffer();
            buffer.writeInt((int) (child.size / 4L + childOffset) * -1);
            // Encodes the remaining range as a child, starting at the first byte after the shared
            // prefix.
            writeTree(childOffset, child, end, sequences, from, to, indexes);
            buffer.writeAll(child);
            return;
        }
        // An empty range fails the requirement.
        Failures.requirementFailed("Failed requirement.");
    }
}
