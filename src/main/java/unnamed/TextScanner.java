/*
 * Keeps two untyped slots, primary and secondary, whose contents depend on the kind byte the
 * chosen constructor sets, and each method casts them to the types its role needs. Roles seen here
 * are moving across break positions of a CharSequence with a BreakIterator, querying events from
 * an EventHolder's database, invoking a stored Function2, and describing window-insets animation
 * bounds. Calling a method meant for a different role ends in a ClassCastException on those casts.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.view.WindowInsetsAnimation;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.BreakIterator;

public final class TextScanner implements TextNavigator, EventSource, Invokable {
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 7 gets a PendingQueue over 16 reference slots plus a ReferenceQueue; every other kind
     * gets a SyncBox and a 16-slot RingBuffer.
     */
    public TextScanner(byte b) {
        this.kind = b;
        switch (b) {
            case 7:
                this.primary = new PendingQueue(new Reference[16]);
                this.secondary = new ReferenceQueue<>();
                return;

            default:
                this.primary = new SyncBox((byte) 28);
                this.secondary = new RingBuffer(16);
                return;
        }
    }

    public static TextScanner createDefault() {
        return new TextScanner(new HttpRequest((byte) 9));
    }

    @Override
    public final int nextNonWhitespace(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            i = ((BreakIterator) this.secondary).following(i);
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    @Override
    public final int previousNonWhitespace(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            i = ((BreakIterator) this.secondary).preceding(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i - 1)));
        return i;
    }

    @Override
    public final int nextNonWhitespaceBounded(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            i = ((BreakIterator) this.secondary).preceding(i);
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    @Override
    public final Object getEvents() {
        // primary must be an EventHolder and secondary a TransportRequest.
        EventHolder eventHolder = (EventHolder) this.primary;
        TransportRequest transportRequest = (TransportRequest) this.secondary;
        EventStoreDatabase eventStoreDatabase = (EventStoreDatabase) eventHolder.database;
        // getClass throws a NullPointerException here when the database is null, before any query
        // starts.
        eventStoreDatabase.getClass();
        return (Iterable) eventStoreDatabase.query(new MatrixClient(eventStoreDatabase, transportRequest, (byte) 29));
    }

    @Override
    public final int previousNonWhitespaceBounded(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            i = ((BreakIterator) this.secondary).following(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i - 1)));
        return i;
    }

    @Override
    public final Object run(Scope scope, Object obj) {
        // primary must hold a Function2.
        return ((Function2) this.primary).invoke(scope, obj);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 8, built from insets animation bounds, prints its two bounds; every other
            // kind falls back to Object.toString.
            case 8:
                return "Bounds{lower=" + ((Bound) this.primary) + " upper=" + ((Bound) this.secondary) + "}";

            default:
                return super.toString();
        }
    }

    public TextScanner(Object first, Object second, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 13 starts with an empty HolderSlot, and SyncBox.reset runs on every construction.
     */
    public TextScanner(HttpRequest request) {
        this.kind = (byte) 13;
        this.secondary = new HolderSlot(0);
        this.primary = request;
        SyncBox.reset();
    }

    public TextScanner(TaggedDispatcher config) {
        this.kind = (byte) 11;
        this.secondary = new HolderSlot(0);
        this.primary = config;
        MiscPolicies.getInstance();
    }

    public TextScanner(Function1 second, Function1 first) {
        this.kind = (byte) 3;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Both slots stay null; only kind is set.
     */
    public TextScanner(byte kind, boolean unused) {
        this.kind = kind;
    }

    public TextScanner(WindowInsetsAnimation.Bounds windowInsetsAnimationBounds) {
        this.kind = (byte) 8;
        // The lower and upper insets are each converted with Bound.of, matching what toString
        // prints for kind 8.
        this.primary = Bound.of(windowInsetsAnimationBounds.getLowerBound());
        this.secondary = Bound.of(windowInsetsAnimationBounds.getUpperBound());
    }
}
