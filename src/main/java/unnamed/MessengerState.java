/*
 * Holds one snapshot of the messenger screen: load stage, session, room list, messages, the open
 * room, busy, sync and network flags, status and error text, homeserver and LiveKit settings. New
 * states are derived with copy, which keeps or replaces each field according to a bit mask. States
 * are compared through value-based equals and hashCode over all twelve fields. The three-argument
 * constructor builds a starting state with no session and empty rooms and messages.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MessengerState {
    public final boolean busy;
    public final String error;
    public final String homeserver;
    public final LiveKitConfig liveKit;
    public final boolean network;
    public final String openRoomId;
    public final Map<String, List<MatrixMessage>> messages;
    public final ChatRequest session;
    public final LoadState stage;
    public final String status;
    public final boolean syncOk;
    public final List<RoomSummary> rooms;

    /**
     * Returns a new state in which each field comes from messengerState when its mask bit is set
     * and from the matching argument when the bit is clear. Bits 1 through 2048 follow the order
     * stage, session, rooms, messages, openRoomId, busy, status, error, syncOk, network,
     * homeserver, liveKit. For example, mask 4063 (4095 minus 32) keeps everything except busy,
     * which is taken from the busy argument; mask 0 ignores messengerState entirely.
     */
    public static MessengerState copy(MessengerState messengerState, LoadState loadState, ChatRequest chatRequest, List list, Map map, String openRoomId, boolean busy, String status, String error, boolean syncOk, boolean network, String homeserver, LiveKitConfig liveKit, int mask) {
        LoadState stage;
        ChatRequest session;
        List rooms;
        Map messages;
        String openRoomId3;
        boolean busy3;
        String status2;
        String error2;
        boolean syncOk2;
        boolean network2;
        String homeserver2;
        LiveKitConfig liveKit2;
        if ((mask & 1) != 0) {
            stage = messengerState.stage;
        } else {
            stage = loadState;
        }
        if ((mask & 2) != 0) {
            session = messengerState.session;
        } else {
            session = chatRequest;
        }
        if ((mask & 4) != 0) {
            rooms = messengerState.rooms;
        } else {
            rooms = list;
        }
        if ((mask & 8) != 0) {
            messages = messengerState.messages;
        } else {
            messages = map;
        }
        if ((mask & 16) != 0) {
            openRoomId3 = messengerState.openRoomId;
        } else {
            openRoomId3 = openRoomId;
        }
        if ((mask & 32) != 0) {
            busy3 = messengerState.busy;
        } else {
            busy3 = busy;
        }
        if ((mask & 64) != 0) {
            status2 = messengerState.status;
        } else {
            status2 = status;
        }
        if ((mask & 128) != 0) {
            error2 = messengerState.error;
        } else {
            error2 = error;
        }
        if ((mask & 256) != 0) {
            syncOk2 = messengerState.syncOk;
        } else {
            syncOk2 = syncOk;
        }
        if ((mask & 512) != 0) {
            network2 = messengerState.network;
        } else {
            network2 = network;
        }
        if ((mask & 1024) != 0) {
            homeserver2 = messengerState.homeserver;
        } else {
            homeserver2 = homeserver;
        }
        if ((mask & 2048) != 0) {
            liveKit2 = messengerState.liveKit;
        } else {
            liveKit2 = liveKit;
        }
        // Arguments for kept fields are never read, so their values do not matter.
        return new MessengerState(stage, session, rooms, messages, openRoomId3, busy3, status2, error2, syncOk2, network2, homeserver2, liveKit2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MessengerState) {
                MessengerState messengerState = (MessengerState) obj;
                // stage is compared with !=, so two states match only when they hold the same
                // LoadState instance; the other reference fields go through ObjectUtils.areEqual
                // and the booleans through !=.
                if (this.stage != messengerState.stage || !ObjectUtils.areEqual(this.session, messengerState.session) || !ObjectUtils.areEqual(this.rooms, messengerState.rooms) || !ObjectUtils.areEqual(this.messages, messengerState.messages) || !ObjectUtils.areEqual(this.openRoomId, messengerState.openRoomId) || this.busy != messengerState.busy || !ObjectUtils.areEqual(this.status, messengerState.status) || !ObjectUtils.areEqual(this.error, messengerState.error) || this.syncOk != messengerState.syncOk || this.network != messengerState.network || !ObjectUtils.areEqual(this.homeserver, messengerState.homeserver) || !ObjectUtils.areEqual(this.liveKit, messengerState.liveKit)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // stage, rooms and messages are dereferenced directly, so a state with any of them null
        // throws here; a null session, openRoomId, error or liveKit contributes 0.
        int hashCode = this.stage.hashCode() * 31;
        ChatRequest chatRequest = this.session;
        int hashCode2 = (hashCode + (chatRequest == null ? 0 : chatRequest.hashCode())) * 31;
        int hashCode3 = (this.rooms.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.messages.hashCode() + hashCode3) * 31;
        String str = this.openRoomId;
        // Fields are folded in with multiplier 31 in the same order equals checks them, so equal
        // states produce equal hashes.
        int combined = HashCodes.combineString(CaseUtils.combineBoolean((hashCode4 + (str == null ? 0 : str.hashCode())) * 31, this.busy, 31), this.status, 31);
        String str2 = this.error;
        int combined2 = HashCodes.combineString(CaseUtils.combineBoolean(CaseUtils.combineBoolean((combined + (str2 == null ? 0 : str2.hashCode())) * 31, this.syncOk, 31), this.network, 31), this.homeserver, 31);
        LiveKitConfig liveKitConfig = this.liveKit;
        return combined2 + (liveKitConfig != null ? liveKitConfig.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MessengerState(stage=" + this.stage + ", session=" + this.session + ", rooms=" + this.rooms
                + ", messages=" + this.messages + ", openRoomId=" + this.openRoomId + ", busy=" + this.busy
                + ", status=" + this.status + ", error=" + this.error + ", syncOk=" + this.syncOk
                + ", network=" + this.network + ", homeserver=" + this.homeserver + ", liveKit=" + this.liveKit + ")";
    }

    /**
     * Stores every argument as given; the rooms list and messages map are kept by reference, not
     * copied.
     */
    public MessengerState(LoadState stage, ChatRequest session, List<RoomSummary> rooms, Map<String, List<MatrixMessage>> messages, String openRoomId, boolean busy, String status, String error, boolean syncOk, boolean network, String homeserver, LiveKitConfig liveKit) {
        this.stage = stage;
        this.session = session;
        this.rooms = rooms;
        this.messages = messages;
        this.openRoomId = openRoomId;
        this.busy = busy;
        this.status = status;
        this.error = error;
        this.syncOk = syncOk;
        this.network = network;
        this.homeserver = homeserver;
        this.liveKit = liveKit;
    }

    public MessengerState(String homeserver, int mask, boolean network) {
        // Bit 1 of mask selects LOADING over LOGIN, and every other bit is ignored. The start
        // state has no session, empty rooms and messages, busy and syncOk false, an empty status,
        // and no error, open room or LiveKit config.
        this((mask & 1) != 0 ? LoadState.LOADING : LoadState.LOGIN, null, EmptyLists.EMPTY_LIST, EmptyMaps.EMPTY_MAP, null, false, "", null, false, network, homeserver, null);
    }
}
