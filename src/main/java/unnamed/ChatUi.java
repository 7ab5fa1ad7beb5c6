/*
 * Draws the messenger's chat screens with Jetpack Compose, using the rooms, messages, syncOk and
 * busy fields that MessengerState provides. drawChatScreen picks one of two layouts. With compact
 * set it hands everything to drawChatPanel. Otherwise it builds a wide row: a sidebar with
 * drawConnectionStatus, drawChatList (or drawEmptyState) and a new-chat button, and a detail pane
 * with drawMessageList for the selected room. Every function builds a dirty bitmask with three
 * bits per parameter, runs its body or the skip call, and registers an update object that reruns
 * it with the original changed and defaults. Callers shift their own dirty bits into the callee's
 * slot positions.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import java.util.Locale;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Alignment;

/**
 * Declared abstract and holding only static methods, so the class itself is never instantiated.
 */
public abstract class ChatUi {
    /**
     * Parameter slots are title at bits 2/4 and compact at bits 16/32. A slot's bits stay as the
     * caller sent them only when changed already has something in that slot.
     */
    public static final void drawAvatar(final String title, final boolean compact, le0 composer, final int changed) {
        composer.c0(-79467046);
        // Dirty flags: two bits per parameter, as generated for restartable composables.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(compact) ? 32 : 16;
        }
        // 19 selects bit 0 plus the low bit of each slot, and 18 is the value when both slots
        // report their unchanged code (2 and 16). For example, an unchanged title and compact give
        // dirty & 19 == 18, which makes the second argument false and sends control toward
        // composer.V().
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so, for
            // example, a Turkish locale cannot turn "i" into a dotted capital.
            String upperCase = xx1.E(1, xx1.F(title).toString()).toUpperCase(Locale.ROOT);
            // Whenever xx1.u accepts the upper-cased string, the literal "?" is drawn instead.
            if (xx1.u(upperCase)) {
                upperCase = "?";
            }
            float size;
            // The circle is 40 in compact mode and 56 otherwise. The letter size at the text call
            // follows the same switch: 18 versus 24.
            if (compact) {
                size = 40.0F;
            } else {
                size = 56.0F;
            }
            // The accent colour is passed through xq.c with 0.55F before it becomes the background
            // of the sized modifier.
            Modifier background = og2.b(om2.f(om2.l(b21.a, size), size), xq.c(Palette.ACCENT, 0.55F), ql1.a);
            MeasurePolicy box = vh.c(uk3.j, false);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, background);
            Function0 factory = tt.b;
            // Emit the layout node: create it while inserting, reuse it otherwise.
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, box);
            bt3.c(tt.d, composer, localMap);
            bt3.a(composer, hash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, materialize);
            v32.b(upperCase, null, xq.c, gs3.b(!compact ? 24 : 18), gb0.i, 0L, null, 0L, 0, false, 0, null, null, composer, 196992, 0, 65490);
            composer.p(true);
        } else {
            composer.V();
        }
        // The update object receives the original changed rather than dirty, so a rerun recomputes
        // the comparisons from scratch.
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AvatarUpdate(title, changed, compact));
        }
    }

    /**
     * Slots are rooms 0, selectedIndex 1, onItemClick 2, onItemLongClick 3, modifier 4 and compact
     * 5. Bit 16 of defaults means modifier is to be defaulted, and bit 32 means compact is.
     */
    public static final void drawChatList(final List rooms, final int selectedIndex, final fd0 onItemClick, final fd0 onItemLongClick, Modifier modifier, boolean compact, le0 composer, final int changed, final int defaults) {
        composer.c0(-96222772);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(rooms) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(selectedIndex) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onItemClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onItemLongClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 16;
        Modifier modifier2;
        // A defaulted modifier marks its slot with both bits, 8192 + 16384 = 24576. The skip mask
        // includes only 8192, so a defaulted slot counts as unchanged.
        if (modifierDefault != 0) {
            dirty |= 24576;
            modifier2 = modifier;
        } else if ((changed & 24576) == 0) {
            modifier2 = modifier;
            dirty |= composer.f(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        int compactDefault = defaults & 32;
        // The same treatment applies to compact: 65536 + 131072 = 196608 fills slot 5, and the
        // skip test sees only its 65536 bit.
        if (compactDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composer.g(compact) ? 131072 : 65536;
        }
        // 74899 is bit 0 plus the low bit of all six slots (1+2+16+128+1024+8192+65536). 74898 is
        // the value when every slot holds its unchanged code.
        if (composer.S(dirty & 1, (74899 & dirty) != 74898)) {
            // Defaults are resolved only on the executing path. A null or placeholder modifier
            // from the caller becomes b21.a, and compact becomes false.
            if (modifierDefault != 0) {
                modifier2 = b21.a;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            LazyListState listState = xr0.a(composer);
            Modifier fillWidth = om2.d(modifier2, 1.0F);
            // rooms is compared again through composer.h, while the other inputs count as changed
            // when their slot holds the changed code. For example, a new selectedIndex gives dirty
            // & 112 == 32. A defaulted compact holds 196608 in its slot, which never equals
            // 131072, so it never forces a rebuild.
            boolean invalid = composer.h(rooms) | (dirty & 112) == 32 | (dirty & 896) == 256 | (dirty & 7168) == 2048
                    | (dirty & 458752) == 131072;
            Object rememberedValue = composer.P();
            // The ChatListCallback is rebuilt only when invalid is true or the stored value equals
            // xt.a. Otherwise the previous instance, with its captured rooms, index, callbacks and
            // compact flag, is passed on unchanged.
            if (invalid || rememberedValue == xt.a) {
                rememberedValue = new ChatListCallback(rooms, selectedIndex, onItemClick, onItemLongClick, compact);
                composer.k0(rememberedValue);
            }
            // The callback is cast to fd0 and handed to hk3.a together with the full-width
            // modifier and the LazyListState from xr0.a.
            hk3.a(fillWidth, listState, null, null, null, null, false, null, (fd0) rememberedValue, composer, 0);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // modifier2 and compact are captured after defaulting, but defaults is passed along
            // too, so a rerun applies the same defaults again.
            endRestartGroup.updateScope(new ChatListUpdate(rooms, selectedIndex, onItemClick, onItemLongClick, modifier2, compact, changed, defaults));
        }
    }

    /**
     * Unlike the other functions, every slot here is recomputed from composer regardless of
     * changed. The slots are state 0, selectedIndex 1, onRoomClick 2, onRoomLongClick 3, onNewChat
     * 4, onProfile 5 and compact 6 (bits 524288/1048576).
     */
    public static final void drawChatScreen(final MessengerState state, final int selectedIndex, final fd0 onRoomClick, final fd0 onRoomLongClick, final dd0 onNewChat, final dd0 onProfile, final boolean compact, le0 composer, final int changed) {
        List rooms = state.rooms;
        composer.c0(-826626125);
        int dirty = changed | (composer.h(state) ? 4 : 2) | (composer.d(selectedIndex) ? 32 : 16) | (composer.h(onRoomClick) ? 256 : 128) | (composer.h(onRoomLongClick) ? 2048 : 1024)
                | (composer.h(onNewChat) ? 16384 : 8192) | (composer.h(onProfile) ? 131072 : 65536);
        dirty = (composer.g(compact) ? 1048576 : 524288) | dirty;
        ScopeUpdateScope endRestartGroup;
        // 599187 is 74899 plus 524288, the low bit of the seventh slot.
        if (composer.S(dirty & 1, (599187 & dirty) != 599186)) {
            // The compact path passes only state, onRoomLongClick, onNewChat and onProfile on to
            // drawChatPanel; selectedIndex and onRoomClick are not used there.
            if (compact) {
                composer.a0(1323837266);
                // Shifting by 6 moves each slot two positions lower. onRoomLongClick's 1024/2048
                // becomes 16/32, which is drawChatPanel's onItemClick slot; onNewChat's 8192/16384
                // becomes 128/256; and onProfile's 65536/131072 becomes 1024/2048. The extra 8
                // picks which comparison drawChatPanel uses for state.
                int shifted = dirty >> 6;
                drawChatPanel(state, onRoomLongClick, onNewChat, onProfile, composer, 8 | dirty & 14 | shifted & 112 | shifted & 896 | shifted & 7168);
                composer.p(false);
                endRestartGroup = composer.t();
                if (endRestartGroup != null) {
                    // Because of the early return, the compact path registers ComposeLambda with
                    // tag 0 and never reaches the tail, which registers the same arguments with
                    // tag 1.
                    endRestartGroup.updateScope(new ComposeLambda(state, selectedIndex, onRoomClick, onRoomLongClick, onNewChat, onProfile, compact, changed, (byte) 0));
                }
                return;
            }
            // The wide layout is a padded row containing a 420.0F sidebar column, a 32.0F spacer
            // and a detail box.
            composer.a0(1321491279);
            composer.p(false);
            Modifier fillMaxSize = om2.c;
            Modifier paddingSymmetric = bl2.c(fillMaxSize, 40.0F, 28.0F);
            MeasurePolicy screenRow = vl1.a(vd2.a, uk3.o, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, paddingSymmetric);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, screenRow);
            Function2 setLocalMap = tt.d;
            bt3.c(setLocalMap, composer, localMap);
            Function2 setHash = tt.f;
            bt3.a(composer, hash, setHash);
            Function1 initNode = tt.g;
            bt3.b(composer, initNode);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, materialize);
            Modifier base = b21.a;
            Modifier sidebar = om2.a(om2.l(base, 420.0F), 1.0F);
            MeasurePolicy sidebarColumn = jr.a(vd2.c, uk3.q, composer, 0);
            int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialize2 = z83.c(composer, sidebar);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, sidebarColumn);
            bt3.c(setLocalMap, composer, localMap2);
            vw1.v(hash2, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize2);
            boolean syncOk = state.syncOk;
            boolean busy = state.busy;
            // Shifting by 9 turns onProfile's 65536/131072 into 128/256, which is slot 2 of
            // drawConnectionStatus. Defaults 8 makes that function replace the passed false with
            // its own default.
            int shifted = dirty >> 9;
            drawConnectionStatus(syncOk, busy, onProfile, false, composer, shifted & 896, 8);
            vq3.a(composer, om2.f(base, 18.0F));
            // With no rooms, the sidebar shows drawEmptyState instead of a list. The button and
            // hint below are drawn in both cases.
            if (rooms.isEmpty()) {
                composer.a0(-1741943831);
                drawEmptyState(composer, 0);
                composer.p(false);
            } else {
                composer.a0(-1741886977);
                List roomList = state.rooms;
                boolean clickChanged = (dirty & 896) == 256;
                Object rememberedValue = composer.P();
                Object empty = xt.a;
                // The adapter wrapping onRoomClick is rebuilt only when that slot reports a change
                // (dirty & 896 == 256) or nothing has been stored yet. Adapters with tag 0 and tag
                // 1 keep the two callbacks apart.
                if (clickChanged || rememberedValue == empty) {
                    rememberedValue = new FunctionAdapter(onRoomClick, (byte) 0);
                    composer.k0(rememberedValue);
                }
                fd0 function = (fd0) rememberedValue;
                boolean longClickChanged = (dirty & 7168) == 2048;
                Object rememberedValue2 = composer.P();
                if (longClickChanged || rememberedValue2 == empty) {
                    rememberedValue2 = new FunctionAdapter(onRoomLongClick, (byte) 1);
                    composer.k0(rememberedValue2);
                }
                // dirty & 112 carries selectedIndex's bits into the same slot of drawChatList.
                // Defaults 48 (16 | 32) makes the null modifier and the false compact flag be
                // replaced there.
                drawChatList(roomList, selectedIndex, function, (fd0) rememberedValue2, null, false, composer, dirty & 112, 48);
                composer.p(false);
            }
            vq3.a(composer, om2.f(base, 16.0F));
            // shifted & 112 moves onNewChat's 8192/16384 to 16/32, actionButton's second slot.
            // 3078 (6 + 1024 + 2048) fills slots 0 and 3, which hold the literal text and true.
            CommonUi.actionButton("Новый чат", onNewChat, null, true, false, composer, shifted & 112 | 3078, 20);
            vq3.a(composer, om2.f(base, 12.0F));
            // The same secondary colour is used for the key hint and for the placeholder in the
            // detail pane.
            long hintColor = Palette.TEXT_SECONDARY;
            v32.b("OK — открыть    Назад — выход", null, hintColor, gs3.b(16), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);
            composer.p(true);
            vq3.a(composer, om2.l(base, 32.0F));
            MeasurePolicy detailBox = vh.c(uk3.f, false);
            int hash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.l();
            Modifier materialize3 = z83.c(composer, fillMaxSize);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, detailBox);
            bt3.c(setLocalMap, composer, localMap3);
            vw1.v(hash3, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize3);
            // lastIndex is floored at 0, so an empty list passes bounds 0..0 rather than 0..-1.
            // With three rooms and selectedIndex 7, the bounds passed are 0 and 2.
            int lastIndex = rooms.size() - 1;
            RoomSummary selectedRoom = (RoomSummary) qq.v(pn3.c(selectedIndex, 0, lastIndex < 0 ? 0 : lastIndex), rooms);
            // When the lookup yields no room, a centred prompt in 30-size text fills the detail
            // pane instead of a message list.
            if (selectedRoom == null) {
                composer.a0(-278288110);
                MeasurePolicy centerBox = vh.c(uk3.j, false);
                int hash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap4 = composer.l();
                Modifier materialize4 = z83.c(composer, fillMaxSize);
                composer.e0();
                if (composer.getInserting()) {
                    composer.k(factory);
                } else {
                    composer.n0();
                }
                bt3.c(setMeasurePolicy, composer, centerBox);
                bt3.c(setLocalMap, composer, localMap4);
                vw1.v(hash4, composer, setHash, composer, initNode);
                bt3.c(setModifier, composer, materialize4);
                v32.b("Выберите чат", null, hintColor, gs3.b(30), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);
                composer.p(true);
                composer.p(false);
            } else {
                composer.a0(-278075853);
                // Messages are looked up by the room's roomId. A room with no entry in the map
                // gets w50.d instead of null.
                List list = (List) state.messages.get(selectedRoom.roomId);
                drawMessageList(selectedRoom, list == null ? w50.d : list, composer, 0);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        // Only the wide path reaches this point, so its update object carries tag 1.
        endRestartGroup = composer.t();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ComposeLambda(state, selectedIndex, onRoomClick, onRoomLongClick, onNewChat, onProfile, compact, changed, (byte) 1));
    }

    /**
     * Slots are room 0, selected 1, onClick 2, onLongClick 3 and compact 4. The mask 9363 at the
     * skip test is bit 0 plus the low bit of those five slots.
     */
    public static final void drawChatItem(final RoomSummary room, final boolean selected, final dd0 onClick, final dd0 onLongClick, final boolean compact, le0 composer, final int changed) {
        composer.c0(1301885011);
        int dirty = changed | (composer.f(room) ? 4 : 2) | (composer.g(selected) ? 32 : 16) | (composer.h(onClick) ? 256 : 128) | (composer.h(onLongClick) ? 2048 : 1024)
                | (composer.g(compact) ? 16384 : 8192);
        if (composer.S(dirty & 1, (dirty & 9363) != 9362)) {
            Object rememberedValue = composer.P();
            Object empty = xt.a;
            // The focus flag is created once, starting at Boolean.FALSE, and is rebuilt only when
            // the stored value equals xt.a. Because no input is checked, it persists across
            // recompositions even when a different room is passed in.
            if (rememberedValue == empty) {
                rememberedValue = rq3.c(Boolean.FALSE);
                composer.k0(rememberedValue);
            }
            MutableState focused = (MutableState) rememberedValue;
            RoundedCornerShape rounded = ql1.a(14.0F);
            Modifier base = b21.a;
            // A focused item outranks a selected one: focused uses the focused background, a 3.0F
            // border and the focused border colour; otherwise a selected item uses the selected
            // background; otherwise the plain item background is used. Non-focused items get a
            // 1.0F border in the normal colour.
            Modifier border = t13.a(og2.b(om2.d(base, 1.0F), ((Boolean) focused.getValue()).booleanValue() ? Palette.FOCUSED_BACKGROUND : selected ? Palette.SELECTED_BACKGROUND : Palette.ITEM_BACKGROUND,
                    rounded), ((Boolean) focused.getValue()).booleanValue() ? 3.0F : 1.0F,
                    ((Boolean) focused.getValue()).booleanValue() ? Palette.FOCUSED_BORDER : Palette.BORDER, rounded);
            boolean clickChanged = (dirty & 896) == 256;
            Object rememberedValue2 = composer.P();
            // The ToggleCapture holds both onClick and the focus state. It is rebuilt when
            // onClick's slot reports a change (dirty & 896 == 256).
            if (clickChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ToggleCapture(onClick, focused, (byte) 7);
                composer.k0(rememberedValue2);
            }
            Modifier focusAware = cj2.a(border, (fd0) rememberedValue2);
            // onLongClick is wired three times: directly to mz1.a, through ClickCapture with tag
            // 2, and through SwipeCapture with tag 1.
            Modifier trailing = tj2.a(mz1.a(gj2.b(focusAware, null, 3), onLongClick, new ClickCapture(onLongClick, (byte) 2)), new SwipeCapture(onLongClick, (byte) 1));
            float horizontal;
            float vertical;
            // Compact items use 12/10 for the two padding arguments; full-size items use 16/14.
            if (compact) {
                horizontal = 12.0F;
                vertical = 10.0F;
            } else {
                horizontal = 16.0F;
                vertical = 14.0F;
            }
            Modifier paddingSymmetric = bl2.c(trailing, horizontal, vertical);
            Alignment.Vertical centerVertically = uk3.p;
            MeasurePolicy itemRow = vl1.a(vd2.a, centerVertically, composer, 48);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, paddingSymmetric);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, itemRow);
            Function2 setLocalMap = tt.d;
            bt3.c(setLocalMap, composer, localMap);
            Function2 setHash = tt.f;
            bt3.a(composer, hash, setHash);
            Function1 initNode = tt.g;
            bt3.b(composer, initNode);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, materialize);
            String title = room.name;
            int unreadCount = room.unread;
            // An empty-looking name falls back to a fixed avatar title. dirty >> 9 & 112 turns
            // compact's 8192/16384 into 16/32, the compact slot of drawAvatar. The title slot is
            // left at 0, so drawAvatar compares it itself.
            drawAvatar(xx1.u(title) ? "чат" : title, compact, composer, dirty >> 9 & 112);
            vq3.a(composer, om2.l(base, compact ? 10.0F : 16.0F));
            // The text column takes weight 1.0F with fill set, so it takes the width left over
            // between the avatar and the meta column.
            Modifier weight = new WeightModifier(1.0F, true);
            Alignment.Horizontal start = uk3.q;
            Arrangement.Vertical top = vd2.c;
            MeasurePolicy textColumn = jr.a(top, start, composer, 0);
            int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialize2 = z83.c(composer, weight);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, textColumn);
            bt3.c(setLocalMap, composer, localMap2);
            vw1.v(hash2, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize2);
            String title2 = room.name;
            // The name line uses its own capitalised fallback, which differs from the avatar's.
            v32.b(xx1.u(title2) ? "Чат" : title2, null, Palette.TEXT_PRIMARY, compact ? gs3.b(17) : gs3.b(22), gb0.h, 0L, null, 0L,
                    2, false, 1, null, null, composer, 196992, 3120, 55250);
            String subtitle = room.lastText;
            // A missing preview is replaced by one of two placeholders, chosen by whether the room
            // is an invite.
            if (xx1.u(subtitle)) {
                if (room.isInvite) {
                    subtitle = "приглашение";
                } else {
                    subtitle = "нет сообщений";
                }
            }
            long secondary = Palette.TEXT_SECONDARY;
            v32.b(subtitle, null, secondary, compact ? gs3.b(14) : gs3.b(17), null, 0L, null, 0L, 2, false, 1, null, null, composer, 384, 3120,
                    55282);
            composer.p(true);
            vq3.a(composer, om2.l(base, compact ? 6.0F : 10.0F));
            MeasurePolicy metaColumn = jr.a(top, uk3.s, composer, 48);
            int hash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.l();
            Modifier materialize3 = z83.c(composer, base);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, metaColumn);
            bt3.c(setLocalMap, composer, localMap3);
            vw1.v(hash3, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize3);
            // The time line is produced by CommonUi.formatTimestamp from lastTs, in secondary
            // colour: 12 in compact mode, 15 otherwise.
            v32.b(CommonUi.formatTimestamp(room.lastTs), null, secondary, compact ? gs3.b(12) : gs3.b(15), null, 0L, null, 0L, 0, false, 0, null, null, composer,
                    384, 0, 65522);
            // The badge appears only for a positive unread count. Zero or a negative count takes
            // the other branch, which emits no node.
            if (unreadCount > 0) {
                composer.a0(1480344690);
                vq3.a(composer, om2.f(base, 6.0F));
                // The badge is an accent-coloured shape padded 10.0F by 2.0F, with the count drawn
                // in 15-size text inside it.
                Modifier badge = bl2.c(og2.b(base, Palette.ACCENT, ql1.a), 10.0F, 2.0F);
                MeasurePolicy box = vh.c(uk3.f, false);
                int hash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap4 = composer.l();
                Modifier materialize4 = z83.c(composer, badge);
                composer.e0();
                if (composer.getInserting()) {
                    composer.k(factory);
                } else {
                    composer.n0();
                }
                bt3.c(setMeasurePolicy, composer, box);
                bt3.c(setLocalMap, composer, localMap4);
                vw1.v(hash4, composer, setHash, composer, initNode);
                bt3.c(setModifier, composer, materialize4);
                v32.b(String.valueOf(unreadCount), null, xq.c, gs3.b(15), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3456,
                        0, 65522);
                composer.p(true);
            } else {
                composer.a0(1470843934);
            }
            composer.p(false);
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChatItemUpdate(room, selected, onClick, onLongClick, compact, changed));
        }
    }

    /**
     * Both callers in this file pass 0 for changed, so the second argument to composer.S is false
     * on those calls.
     */
    public static final void drawEmptyState(le0 composer, final int changed) {
        composer.c0(913963320);
        if (composer.S(changed & 1, changed != 0)) {
            // The placeholder box spans the full width and is 220.0F tall, with the two-line
            // message inside it.
            Modifier height = om2.f(om2.d(b21.a, 1.0F), 220.0F);
            MeasurePolicy box = vh.c(uk3.j, false);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, height);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, box);
            bt3.c(tt.d, composer, localMap);
            bt3.a(composer, hash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, materialize);
            v32.b("Пока нет чатов.\nНажмите «Новый чат».",
                    null, Palette.TEXT_SECONDARY, gs3.b(22), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new EmptyStateUpdate(changed, (byte) 1));
        }
    }

    /**
     * Slots are syncOk 0, busy 1, onProfile 2 and compact 3. Bit 8 of defaults means compact is to
     * be defaulted to false.
     */
    public static final void drawConnectionStatus(final boolean syncOk, final boolean busy, final dd0 onProfile, boolean compact, le0 composer, final int changed, final int defaults) {
        composer.c0(1997169672);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(syncOk) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(busy) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onProfile) ? 256 : 128;
        }
        int compactDefault = defaults & 8;
        // A defaulted compact fills slot 3 with 1024 + 2048 = 3072. The skip mask 1171
        // (1+2+16+128+1024) then sees only 1024, the unchanged code.
        if (compactDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.g(compact) ? 2048 : 1024;
        }
        if (composer.S(dirty & 1, (dirty & 1171) != 1170)) {
            if (compactDefault != 0) {
                compact = false;
            }
            Modifier base = b21.a;
            Modifier fillMaxWidth = om2.d(base, 1.0F);
            Alignment.Vertical centerVertically = uk3.p;
            // The header row places the title on one side and the status group on the other, both
            // centred vertically.
            MeasurePolicy headerRow = vl1.a(vd2.e, centerVertically, composer, 54);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, fillMaxWidth);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, headerRow);
            Function2 setLocalMap = tt.d;
            bt3.c(setLocalMap, composer, localMap);
            Function2 setHash = tt.f;
            bt3.a(composer, hash, setHash);
            Function1 initNode = tt.g;
            bt3.b(composer, initNode);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, materialize);
            v32.b("Мессенджер", null, Palette.TEXT_PRIMARY, gs3.b(compact ? 24 : 32),
                    gb0.i, 0L, null, 0L, 0, false, 0, null, null, composer, 196998, 0, 65490);
            MeasurePolicy statusRow = vl1.a(vd2.a, centerVertically, composer, 48);
            int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialize2 = z83.c(composer, base);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, statusRow);
            bt3.c(setLocalMap, composer, localMap2);
            vw1.v(hash2, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize2);
            // busy takes priority over syncOk for both the label and its colour. For example,
            // busy=true with syncOk=false still shows the update label in secondary colour. Only
            // when busy is false does syncOk choose between the online and offline colours.
            v32.b(busy ? "⟳ обновление" : syncOk ? "● на связи" : "● нет связи", null, busy ? Palette.TEXT_SECONDARY : syncOk ? Palette.ONLINE : Palette.OFFLINE,
                    gs3.b(compact ? 14 : 18), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
            vq3.a(composer, om2.l(base, compact ? 10.0F : 20.0F));
            // dirty >> 3 & 112 moves onProfile's 128/256 to 16/32, actionButton's second slot.
            // dirty << 3 & 57344 moves compact's 1024/2048 to 8192/16384, its fifth slot. 6 fills
            // the slot of the literal label.
            CommonUi.actionButton("Профиль", onProfile, null, false, compact, composer,
                    dirty >> 3 & 112 | 6 | dirty << 3 & 57344, 12);
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConnectionStatusUpdate(syncOk, busy, onProfile, compact, changed, defaults));
        }
    }

    /**
     * Slots are state 0, onItemClick 1, onNewChat 2 and onProfile 3. drawChatScreen reaches this
     * function with the state bits and an extra 8 already set.
     */
    public static final void drawChatPanel(final MessengerState state, final fd0 onItemClick, final dd0 onNewChat, final dd0 onProfile, le0 composer, final int changed) {
        composer.c0(-600358591);
        int dirty;
        if ((changed & 6) == 0) {
            // When the caller leaves the state slot empty, bit 8 of changed decides whether state
            // is compared with composer.h or composer.f.
            dirty = (((changed & 8) == 0 ? composer.f(state) : composer.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(onItemClick) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onNewChat) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onProfile) ? 2048 : 1024;
        }
        if (composer.S(dirty & 1, (dirty & 1171) != 1170)) {
            Modifier paddingSymmetric = bl2.c(om2.c, 16.0F, 14.0F);
            MeasurePolicy panelColumn = jr.a(vd2.c, uk3.q, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, paddingSymmetric);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, panelColumn);
            bt3.c(tt.d, composer, localMap);
            bt3.a(composer, hash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, materialize);
            boolean syncOk = state.syncOk;
            boolean busy = state.busy;
            int shifted = dirty >> 3;
            // Shifting by 3 moves onProfile's 1024/2048 to 128/256, the onProfile slot of
            // drawConnectionStatus. 3072 fills the compact slot there, matching the literal true,
            // and defaults 0 leaves that true in place.
            drawConnectionStatus(syncOk, busy, onProfile, true, composer, shifted & 896 | 3072, 0);
            Modifier base = b21.a;
            vq3.a(composer, om2.f(base, 12.0F));
            if (state.rooms.isEmpty()) {
                composer.a0(-1240607661);
                drawEmptyState(composer, 0);
                composer.p(false);
            } else {
                composer.a0(-1240558123);
                List rooms = state.rooms;
                Object rememberedValue = composer.P();
                Object empty = xt.a;
                // This SessionCallback has no inputs, so it is built once, when the stored value
                // equals xt.a, and then reused.
                if (rememberedValue == empty) {
                    rememberedValue = new SessionCallback((byte) 8);
                    composer.k0(rememberedValue);
                }
                fd0 function = (fd0) rememberedValue;
                // The adapter wrapping onItemClick, tag 2, is rebuilt when onItemClick's slot
                // holds 32 or nothing is stored yet.
                boolean clickChanged = (dirty & 112) == 32;
                Object rememberedValue2 = composer.P();
                if (clickChanged || rememberedValue2 == empty) {
                    rememberedValue2 = new FunctionAdapter(onItemClick, (byte) 2);
                    composer.k0(rememberedValue2);
                }
                // The list gets selectedIndex -1, the SessionCallback as onItemClick, the adapter
                // as onItemLongClick, and a weight-1 modifier so it fills the column's remaining
                // height. 197040 = 48 + 384 + 196608 fills slots 1, 2 and 5, the literal index,
                // the once-built callback and true. This leaves rooms, the adapter and the
                // modifier for drawChatList to compare.
                drawChatList(rooms, -1, function, (fd0) rememberedValue2, new WeightModifier(1.0F, true), true, composer, 197040, 0);
                composer.p(false);
            }
            vq3.a(composer, om2.f(base, 12.0F));
            // shifted & 112 moves onNewChat's 128/256 to 16/32. 27654 = 6 + 3072 + 24576 fills
            // slots 0, 3 and 4, which hold the literal text and the two true flags.
            CommonUi.actionButton("Новый чат", onNewChat, null, true, true, composer, shifted & 112 | 27654, 4);
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChatPanelUpdate(state, onItemClick, onNewChat, onProfile, changed));
        }
    }

    /**
     * There is one slot for message (bits 2/4), so the skip test compares dirty & 3 with 2.
     */
    public static final void drawMessageItem(final MatrixMessage message, le0 composer, final int changed) {
        composer.c0(-608025696);
        int dirty = changed | (composer.f(message) ? 4 : 2);
        if (composer.S(dirty & 1, (dirty & 3) != 2)) {
            boolean own = message.mine;
            Modifier base = b21.a;
            Modifier fillMaxWidth = om2.d(base, 1.0F);
            // message.mine picks both the row arrangement (vd2.b versus vd2.a) and, in the bubble
            // below, the own or other bubble colour.
            MeasurePolicy messageRow = vl1.a(own ? vd2.b : vd2.a, uk3.o, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, fillMaxWidth);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, messageRow);
            Function2 setLocalMap = tt.d;
            bt3.c(setLocalMap, composer, localMap);
            Function2 setHash = tt.f;
            bt3.a(composer, hash, setHash);
            Function1 initNode = tt.g;
            bt3.b(composer, initNode);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, materialize);
            // The bubble is a 14.0F-rounded background padded 16.0F by 10.0F, with the body in
            // 19-size primary text.
            Modifier paddingSymmetric = bl2.c(og2.b(base, own ? Palette.OWN_BUBBLE : Palette.OTHER_BUBBLE, ql1.a(14.0F)), 16.0F, 10.0F);
            MeasurePolicy box = vh.c(uk3.f, false);
            int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialize2 = z83.c(composer, paddingSymmetric);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, box);
            bt3.c(setLocalMap, composer, localMap2);
            vw1.v(hash2, composer, setHash, composer, initNode);
            bt3.c(setModifier, composer, materialize2);
            v32.b(message.body, null, Palette.TEXT_PRIMARY, gs3.b(19), null, 0L, null, 0L, 2, false, 2, null, null, composer, 3456, 3120, 55282);
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MessageItemUpdate((byte) 2, changed, message));
        }
    }

    /**
     * room is compared with composer.f and messages with composer.h. This matches drawChatScreen
     * passing either the map entry or w50.d.
     */
    public static final void drawMessageList(final RoomSummary room, final List messages, le0 composer, final int changed) {
        composer.c0(211273265);
        int dirty = changed | (composer.f(room) ? 4 : 2) | (composer.h(messages) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            Modifier padding = bl2.b(om2.c, 16.0F);
            MeasurePolicy listColumn = jr.a(vd2.c, uk3.q, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.l();
            Modifier materialize = z83.c(composer, padding);
            Function0 factory = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, listColumn);
            bt3.c(tt.d, composer, localMap);
            bt3.a(composer, hash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, materialize);
            String title = room.name;
            v32.b(xx1.u(title) ? "Чат" : title, null, Palette.TEXT_PRIMARY, gs3.b(30), gb0.i, 0L, null, 0L, 0, false, 0, null,
                    null, composer, 200064, 0, 65490);
            Modifier base = b21.a;
            vq3.a(composer, om2.f(base, 4.0F));
            long secondary = Palette.TEXT_SECONDARY;
            v32.b("последние сообщения", null, secondary, gs3.b(16), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);
            vq3.a(composer, om2.f(base, 16.0F));
            // An empty list shows a single placeholder line instead of any bubbles.
            if (messages.isEmpty()) {
                composer.a0(-1423475094);
                v32.b("Сообщений пока нет", null, secondary, gs3.b(20), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);
                composer.p(false);
            } else {
                composer.a0(-1423374592);
                // Only the twelve most recent messages are shown.
                for (MatrixMessage message : (List<MatrixMessage>) qq.F(12, messages)) {
                    drawMessageItem(message, composer, 0);
                    // A 10.0F spacer follows every message, including the last one.
                    vq3.a(composer, om2.f(base, 10.0F));
                }
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.V();
        }
        ScopeUpdateScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // Unlike drawChatScreen's update objects, MessageListUpdate receives a tag byte first
            // and the arguments after it.
            endRestartGroup.updateScope(new MessageListUpdate((byte) 0, changed, room, messages));
        }
    }
}
