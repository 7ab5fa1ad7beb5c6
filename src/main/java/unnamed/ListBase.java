package unnamed;

// The superclass R8 left on SequenceUtils (kotlin.sequences.SequencesKt's facade chain); no member of it is called.
public abstract class ListBase {
}
